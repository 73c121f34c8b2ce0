package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;
import net.dravator.eedsrm.bean.MkLiveBean;

import network.ApiCallback;
import network.ApiClient;

/** Watching tab: TV series and the live rooms. */
public class LookFragment extends BaseTabFragment {
    @Override
    public void loadEntries() {
        addEntry(R.string.mk_tab_series, "MkDianShiJuActivity");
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
