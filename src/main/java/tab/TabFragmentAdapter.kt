/*
 * Serves pages from a map keyed by index; the count is the map size, so keys are expected to run
 * from 0 to size minus 1.
 */
package tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a ViewPager2, by page index. */
class TabFragmentAdapter(activity: FragmentActivity, private val fragments: Map<Int, Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = fragments.size

    /**
     * getValue throws NoSuchElementException for a position with no key.
     */
    override fun createFragment(position: Int) = fragments.getValue(position)
}
