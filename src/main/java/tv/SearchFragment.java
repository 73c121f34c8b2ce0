package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;

/** Search tab: song search. */
public class SearchFragment extends BaseTabFragment {
    @Override
    public void loadEntries() {
        addEntry(R.string.mk_tab_search, "MkSearchActivity");
    }
}
