package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two tabs of a user's home page ("身边" posts, "问答" questions) for [userId]; [showList] says whether the
 * user's lists may be shown. The list screens of the larger program are not in this source: each tab is a
 * plain page.
 */
class UserPageFragmentAdapter(val userId: String, val showList: Boolean, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = Fragment()
}
