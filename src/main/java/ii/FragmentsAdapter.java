package ii;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import adapter.BaseFragmentPagerAdapter;

/** A pager over a fixed list of fragments. */
public class FragmentsAdapter extends BaseFragmentPagerAdapter {
    public FragmentsAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager, fragments);
    }
}
