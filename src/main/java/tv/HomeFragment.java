/*
 * Fills the home tab: the specials entry is added at once, then one article-detail entry per
 * banner once the banner request succeeds.
 */
package tv;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.BaseTabFragment;
import net.dravator.eedsrm.bean.MkBannerBean;

import network.ApiCallback;
import network.ApiClient;

/** Home tab: the banner articles and the specials. */
public class HomeFragment extends BaseTabFragment {
    @Override
    public void loadEntries() {
        addEntry(R.string.mk_tab_special, "MkSpecialActivity");
        ApiClient.getBanners(new ApiCallback<MkBannerBean>(requireContext()) {
            @Override
            public void onSuccess(MkBannerBean bean) {
                for (MkBannerBean.DataBean.ListBean item : bean.getData().getList()) {
                    // Passes the banner's id, title, app image and getMwTitle value as dataId,
                    // dataTitle, dataImg and dataMwTitle.
                    addEntry(item.getCnTitle(), "MkArticleDetailsActivity", "dataId", item.getId(),
                            "dataTitle", item.getCnTitle(), "dataImg", item.getImgApp(), "dataMwTitle", item.getMwTitle());
                }
            }
        });
    }
}
