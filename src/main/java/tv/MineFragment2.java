package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;

import util.SpUtils;

/** Mine tab: log in or the profile, the user's lists, history, downloads and settings; built again on each return to it. */
public class MineFragment2 extends BaseTabFragment {
    /** The login and profile screens change the stored user that the first row shows. */
    @Override
    public void onResume() {
        super.onResume();
        entryList.removeAllViews();
        loadEntries();
    }

    @Override
    public void loadEntries() {
        if (SpUtils.contains(requireContext(), "userID")) {
            addEntry(SpUtils.get(requireContext(), "userName", "").toString(), "MkInfoActivity");
        } else {
            addEntry(R.string.mk_tab_login, "MkCodeLoginActivity");
        }
        addEntry(R.string.mk_tab_collect, "MkCollectActivity");
        addEntry(R.string.mk_tab_like, "MkLikeActivity");
        addEntry(R.string.mk_tab_comment, "MkCommentActivity");
        addEntry(R.string.mk_tab_collect_music, "MkCollectMusicActivity");
        addEntry(R.string.mk_tab_favourite_songs, "MkAlbumActivity", "activity", "collect");
        addEntry(R.string.mk_tab_record, "MkRecordActivity");
        addEntry(R.string.mk_tab_download, "MkDownloadActivity");
        addEntry(R.string.mk_tab_settings, "MkSettingsActivity");
        addEntry(R.string.mk_about, "MkAboutActivity", "page", "about");
    }
}
