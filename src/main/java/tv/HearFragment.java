/*
 * Fills the listening tab: four fixed music entries are added at once, and each of the five column
 * requests adds its columns only when its onSuccess runs, so those entries come after the fixed
 * ones.
 */
package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;
import net.dravator.eedsrm.bean.MkBannerBean;

import network.ApiCallback;
import network.ApiClient;

/** Listening tab: music, then the newspaper, article, radio, TV and story columns. */
public class HearFragment extends BaseTabFragment {
    @Override
    public void loadEntries() {
        addEntry(R.string.mk_tab_ranking, "MkRankingActivity");
        addEntry(R.string.mk_tab_singer, "MkSingerActivity");
        addEntry(R.string.mk_tab_album, "MkAlbumListActivity");
        // Opens the album screen that the Mine and Search tabs also use, with "activity" set to
        // "MkAlbumActivity" where those tabs pass "collect" and "MkSearchActivity".
        addEntry(R.string.mk_tab_theme, "MkAlbumActivity", "activity", "MkAlbumActivity");
        addColumns("NewsPaper", "MkNewsActivity");
        addColumns("Article", "MkArticleListActivity");
        addColumns("Radio", "MkRadioColumnActivity");
        addColumns("Tv", "MkTvColumnActivity");
        addColumns("Story", "MkStoryActivity");
    }

    private void addColumns(String type, String screen) {
        ApiClient.getColumns(type, new ApiCallback<MkBannerBean>(requireContext()) {
            @Override
            public void onSuccess(MkBannerBean bean) {
                for (MkBannerBean.DataBean.ListBean column : bean.getData().getList()) {
                    // Each column opens the screen given for its type, titled by getCnTitle, with
                    // its id under "dataId".
                    addEntry(column.getCnTitle(), screen, "dataId", column.getId());
                }
            }
        });
    }
}
