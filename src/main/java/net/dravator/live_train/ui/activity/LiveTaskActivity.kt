/*
 * Hosts the live task list on a titled screen. initView colors the root and sets up the title bar
 * with a back button and a search button; initData shows the content state and attaches a
 * LiveTaskListFragment to fl_container.
 */
package net.dravator.live_train.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseTitleActivity
import net.dravator.live_train.R
import net.dravator.live_train.databinding.ActivityLiveTaskBinding
import net.dravator.live_train.ui.fragment.LiveTaskListFragment

/**
 * @Description 直播任务
 */
@Route(path = "/live_train/activity/LiveTaskActivity")
class LiveTaskActivity : BaseTitleActivity<ActivityLiveTaskBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.login_register_bg))
        titleBar.run {
            visibility = View.VISIBLE
            setTitle(getString(R.string.live_task))
            setLeftButton(0, R.drawable.ic_back_black) {
                onBackClick(it)
            }
            setRightButton(R.string.live_train_btn_search, R.drawable.ic_search) {
                onSearchClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        mActivity?.finish()
    }

    private fun onSearchClick(view: View) {
        // Opens the search screen by route and passes "live_task" as the toolType string extra.
        ARouter.getInstance().build("/main/searchActivity").withString("toolType", "live_task").navigation()
    }

    override fun initData() {
        super.initData()
        // The content state is shown at once; this screen sets no loading or empty state itself.
        stateView().showContent()

        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores the old one, and adding again would stack a second copy.
        if (mSavedInstanceState == null) {
            loadFragment(R.id.fl_container, LiveTaskListFragment())
        }
    }
}
