/*
 * Binds an advert picture card by showing the first picture of the item's advert, sized to that
 * picture's width:height ratio, and its label. If the ratio is missing or has no colon, the image
 * is sized as 16:9. The picture loads from its URL with a 16:9 placeholder, and its corners are
 * rounded only in card mode. An item with no advert gets nothing bound.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.advert.AdvertFileBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import adapters.NewsCardAdapter;

import java.util.List;

import ok.AppModeChecker;

import ratioimage.RatioImageLoader;

/**
 * description : 新闻广告图片holder
 */
public class NewsAdvertPictureHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsAdvertPictureHolder(NewsCardAdapter newsCardAdapter) {
        super(newsCardAdapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        AdvertBean advertBean = data.getAdvertBean();
        if (advertBean == null) {
            return;
        }
        // Only the first picture is shown. A null or empty list, or a null first entry, skips all
        // image binding but not the label below.
        List<AdvertFileBean> picList = advertBean.getPicList();
        if (picList != null && !picList.isEmpty()) {
            AdvertFileBean advertFileBean = picList.get(0);
            if (advertFileBean != null) {
                String ratio = advertFileBean.getRatio();
                // A ratio such as "4:3" passes through. Null, "" or "43" becomes "16:9", so
                // applyRatio always gets a colon-separated value.
                if (TextUtils.isEmpty(ratio) || !ratio.contains(":")) {
                    ratio = "16:9";
                }
                RCImageView iv_news_pic = holder.getView(R.id.iv_news_pic);
                // The last argument is 32 in card mode and 24 otherwise.
                RatioImageLoader.getInstance().applyRatio(holder.getContext(), iv_news_pic, 1, ratio, AppModeChecker.isCardMode() ? 32 : 24);
                holder.setImgView(R.id.iv_news_pic, advertFileBean.getUrl(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
                if (AppModeChecker.isCardMode()) {
                    // An 8dp corner radius is applied only in card mode.
                    iv_news_pic.setRadius(SizeUtils.dp2px(8f));
                }
            }
        }
        // The label is set after the picture checks, so a found advert always gets its label, even
        // with no picture. A null or empty label is passed on unchanged.
        String label = advertBean.getLabel();
        holder.setText(R.id.tv_label, label);
    }

}
