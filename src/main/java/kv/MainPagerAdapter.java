/*
 * Serves the home tab fragments from a list that the caller owns; the pager asks for each fragment
 * by position and for the count.
 */
package kv;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.dravator.eedsrm.base.BaseTabFragment;

import java.util.List;

/** The home screen's tab pages. */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseTabFragment> fragments;

    public MainPagerAdapter(FragmentManager manager, List<BaseTabFragment> fragments) {
        // With this behavior only the tab in view reaches the resumed state, and the others stop
        // at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
