/*
 * Two-tab screen with a live list tab and a mine tab, shown in a pager driven by a tab layout.
 * Intent extras (H5 flag, live ID, keyword) are read lazily and handed to LiveListFragment when
 * the fragment map is first built, which happens when initView creates the adapter. Selecting a
 * tab moves the pager and switches the status bar color. Tabs are added in the same order as the
 * INDEX constants that key the fragment map, so a tab's position doubles as its fragment key.
 */
package net.dravator.live_train.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.setSelectFilterColor
import com.dravator.basic.core.base.BaseViewBindingActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import statusbar.StatusBarHelper
import net.dravator.live_train.R
import net.dravator.live_train.databinding.ActivityLiveTrainBinding
import net.dravator.live_train.ui.fragment.LiveListFragment
import net.dravator.live_train.ui.fragment.MineFragment
import tab.TabEntity
import tab.TabFragmentAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * @Description 直播TAB
 */
@Route(path = "/live_train/activity/LiveTrainCenterActivity")
class LiveTrainCenterActivity : BaseViewBindingActivity<ActivityLiveTrainBinding>() {

    /**
     * Used both as fragment map keys and as tab positions; the first tab added is position 0.
     */
    companion object {
        const val INDEX_LIVE_LIST = 0
        const val INDEX_MINE = 1
    }

    val tabs = ArrayList<CustomTabEntity>()

    /**
     * Nullable: it is null only when the activity has no intent, and false when the extra is
     * absent.
     */
    val isH5OpenLiveDetail by lazy { readH5OpenFlag() }

    val liveId by lazy { readLiveId() }

    val keyword by lazy { readKeyword() }

    /**
     * First read when initView builds the adapter, so the extras above are read at that moment
     * too.
     */
    val fragments: Map<Int, Fragment> by lazy { createFragments() }

    private fun createFragments(): Map<Int, Fragment> {
        return mapOf(
            INDEX_LIVE_LIST to LiveListFragment().let {
                it.setLiveId(liveId)
                it.setAutoCheck(isH5OpenLiveDetail)
                // The "keyword" extra is passed on as the live password.
                it.setLivePassword(keyword)
                it
            }, INDEX_MINE to MineFragment()
        )
    }

    private fun readH5OpenFlag() = intent?.getBooleanExtra("KEY_IS_H5_OPEN_LIVE_DETAIL", false)

    private fun readLiveId() = intent?.getStringExtra("KEY_LIVE_ID")

    private fun readKeyword() = intent?.getStringExtra("keyword")

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        tabs.add(TabEntity(getString(R.string.training_center), R.mipmap.ic_train_center_selected, R.mipmap.ic_train_center_unselect))
        tabs.add(TabEntity(getString(R.string.mine), R.mipmap.ic_mine_selected, R.mipmap.ic_mine_unselect))
        binding.run {
            tabLayout.setTextSelectColor(AppThemeInstance.getInstance().getThemeColor())
            tabLayout.setSelectFilterColor(AppThemeInstance.getInstance().getThemeColor())
            tabLayout.setTabData(tabs)
            tabLayout.setOnTabSelectListener(TabSelectListener(binding, this@LiveTrainCenterActivity))
            // With swiping off, the pager changes page only through TabSelectListener.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = TabFragmentAdapter(this@LiveTrainCenterActivity, fragments)
        }
    }

    /**
     * Holds the binding and the activity so it can move the pager and recolor the status bar on
     * each tab change.
     */
    class TabSelectListener(private val binding: ActivityLiveTrainBinding, private val activity: LiveTrainCenterActivity) : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            binding.viewPager.currentItem = position
            // Only the mine tab gets its own status bar color; every other position uses
            // day_white_night_black.
            if (position == INDEX_MINE) {
                //Mine
                StatusBarHelper.setColor(activity, ContextCompat.getColor(activity, R.color.color_activity_f6_262628))
            } else {
                StatusBarHelper.setColor(activity, ContextCompat.getColor(activity, R.color.day_white_night_black))
            }
        }

        override fun onTabReselect(position: Int) {

        }
    }
}
