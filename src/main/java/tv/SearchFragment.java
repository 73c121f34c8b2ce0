package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;

/** Search tab: song search, alone and with the mini-player. */
public class SearchFragment extends BaseTabFragment {
    @Override
    public void loadEntries() {
        addEntry(R.string.mk_tab_search, "MkSearchActivity");
        addEntry(R.string.mk_tab_music_search, "MkAlbumActivity", "activity", "MkSearchActivity");
    }
}
