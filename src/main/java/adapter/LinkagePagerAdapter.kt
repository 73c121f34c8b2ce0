package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseFragment
import com.dravator.collaborative.R
import com.dravator.collaborative.ui.fragment.CollaborativeGroupFragment
import com.dravator.collaborative.ui.fragment.ContactListFragment

/**
 * The collaborative hub's pages, in tab order: notices, group conversations, address book, meetings (the
 * video-conference module's list, reached by its route).
 */
class LinkagePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> NoticeFragment()
        1 -> CollaborativeGroupFragment.newInstance()
        2 -> ContactListFragment.create()
        else -> ARouter.getInstance().build("/xiaoyu/XiaoYuVideoConferenceListFragment").navigation() as Fragment?
            ?: Fragment()
    }

    /** The notices page: a page of the larger program that this source does not hold. */
    class NoticeFragment : BaseFragment() {
        override fun getLayoutId() = R.layout.collaborative_fragment_notice
    }
}
