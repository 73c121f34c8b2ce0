/*
 * Feeds a ViewPager with channel fragments and their titles, which updateData swaps in together.
 * getItemPosition always answers POSITION_NONE, so every notifyDataSetChanged makes the pager drop
 * its pages and build them again from the current lists. The channel tab list is only stored and
 * returned for callers.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tab.ChannelTab;

/** The channel pages of a pager, with their titles and tabs. */
public class ChannelFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private List<ChannelTab> channelTabs = new ArrayList<>();

    public ChannelFragmentAdapter(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Both lists are read by the same position, so titles needs at least as many entries as
     * fragments.
     */
    public void updateData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setChannelTabs(List<ChannelTab> channelTabs) {
        this.channelTabs = channelTabs;
    }

    public List<ChannelTab> getChannelTabs() {
        return channelTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The page the pager shows: after a re-creation, the one the fragment manager brought back stands for its channel. */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Writing the fragment back keeps the list in step with what the pager holds, so getItem
        // and callers reach the live page.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as gone forces re-creation after updateData, even when a fragment
        // keeps its index.
        return POSITION_NONE;
    }
}
