package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;
import net.dravator.eedsrm.bean.MkLiveBean;
import net.dravator.eedsrm.bean.MkMVSongBean;

import network.ApiCallback;
import network.ApiClient;

/** Watching tab: TV series, music videos and the live rooms. */
public class LookFragment extends BaseTabFragment {
    @Override
    public void loadEntries() {
        addEntry(R.string.mk_tab_series, "MkDianShiJuActivity");
        ApiClient.requestMvList(new ApiCallback<MkMVSongBean>(requireContext()) {
            @Override
            public void onSuccess(MkMVSongBean bean) {
                if (!bean.getData().isEmpty()) addEntry(R.string.mk_tab_mv, "MkMVListActivity", "url", bean.getData().get(0).getUrl(), "page", "mv");
            }
        });
        ApiClient.getLives(new ApiCallback<MkLiveBean>(requireContext()) {
            @Override
            public void onSuccess(MkLiveBean bean) {
                for (MkLiveBean.DataBean live : bean.getData()) {
                    addEntry(live.getCnTitle(), "MkLiveActivity", "liveId", Integer.valueOf(live.getId()),
                            "liveTitle", live.getCnTitle(), "url", live.getContent());
                }
            }
        });
    }
}
