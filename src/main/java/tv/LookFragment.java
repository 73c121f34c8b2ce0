/*
 * Fills the watching tab with a fixed series entry and three requests (music videos, live rooms,
 * the first page of column C03A04), each adding entries only in its onSuccess.
 */
package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.bean.MkLiveBean;
import net.dravator.eedsrm.bean.MkMVSongBean;

import java.util.ArrayList;

import network.ApiCallback;
import network.ApiClient;

/** Watching tab: TV series, music videos, the live rooms and the first page of short videos (column C03A04). */
public class LookFragment extends BaseTabFragment {
    @Override
    public void loadEntries() {
        addEntry(R.string.mk_tab_series, "MkDianShiJuActivity");
        ApiClient.requestMvList(new ApiCallback<MkMVSongBean>(requireContext()) {
            @Override
            public void onSuccess(MkMVSongBean bean) {
                // Adds at most one MV entry, which opens the list at the first video's url; an
                // empty list adds none.
                if (!bean.getData().isEmpty()) addEntry(R.string.mk_tab_mv, "MkMVListActivity", "url", bean.getData().get(0).getUrl(), "page", "mv");
            }
        });
        ApiClient.getLives(new ApiCallback<MkLiveBean>(requireContext()) {
            @Override
            public void onSuccess(MkLiveBean bean) {
                for (MkLiveBean.DataBean live : bean.getData()) {
                    // Live type 2 picks the slow screen, 3 the visualized one, and any other type,
                    // e.g. 1, the plain live screen.
                    String screen = live.getLiveType() == 2 ? "MkLiveSlowActivity" : live.getLiveType() == 3 ? "MkLiveVisualizedActivity" : "MkLiveActivity";
                    addEntry(live.getCnTitle(), screen, "liveId", Integer.valueOf(live.getId()),
                            "liveTitle", live.getCnTitle(), "url", live.getContent(), "liveState", live.getLiveState());
                }
            }
        });
        ApiClient.getColumnArticleList("C03A04", 1, 3, new ApiCallback<MkArticleBean>(requireContext()) {
            @Override
            public void onSuccess(MkArticleBean bean) {
                // One copy of the page is shared by every entry, each with its own dataIndex, so
                // three videos give indexes 0, 1 and 2 over the same list.
                ArrayList<MkArticleBean.DataBean.ListBean> videos = new ArrayList<>(bean.getData().getList());
                for (int i = 0; i < videos.size(); i++) {
                    addEntry(videos.get(i).getCnTitle(), "MkShortVideoActivity", "dataList", videos, "dataIndex", i, "pageNo", 1);
                }
            }
        });
    }
}
