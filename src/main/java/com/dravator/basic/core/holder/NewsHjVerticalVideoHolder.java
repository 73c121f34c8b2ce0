/*
 * Binds a vertical video card. It takes a blurred cover and a title from either the article
 * payload or the subscription payload of the item. For subscription items whose content type is
 * 18, it also shows a live badge or a state icon. It then shapes the cover's corners from the
 * app-wide round-image flag.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import adapters.NewsCardAdapter;

public class NewsHjVerticalVideoHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {

    public NewsHjVerticalVideoHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder helper, NewsItemBean bean, int position) {
        ImageView ivCastState = helper.getImageView(R.id.iv_cast_state);
        // Hide the live badge and the cast icon, and show the play icon, before branching. This
        // way nothing set by an earlier bind of these views survives when the item has no live
        // state, and only the matching branch below turns a badge back on.
        helper.setVisibility(R.id.ll_living, false);
        ivCastState.setVisibility(View.GONE);
        helper.setVisibility(R.id.iv_play, View.VISIBLE);
        helper.setSearchTextColor(AppThemeInstance.getInstance().getSearchTextColor());
        if (bean.isArticle()) {
            NewsArticleBean item = bean.getArticleBean();
            if (item != null) {
                helper.setImgBlur(R.id.iv_pic, item.getMCoverImg_s());
                // A non-empty short title wins; a null or empty short title falls back to the full
                // title. The subscription branch uses the same rule.
                helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getShorttitle()) ? item.getTitle() : item.getShorttitle());
            }
        } else if (bean.isSubscribe()) {
            MediaBean item = bean.getMediaBean();
            if (item != null) {
                helper.setImgBlur(R.id.iv_pic, item.getCoverImg_s());
                helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getShorttitle()) ? item.getTitle() : item.getShorttitle());
                if (bean.getContentType() == 18) {
                    int castState = item.getCastState();
                    // Cast state 0 or 3 shows the live badge. States 1, 2 or 5 show the finished
                    // icon. Every other value, including unlisted ones, shows the broadcast icon.
                    switch (castState) {
                        case 0:
                        case 3:
                            helper.setVisibility(R.id.ll_living, true);
                            ivCastState.setVisibility(View.GONE);
                            break;
                        case 1:
                        case 2:
                        case 5:
                            helper.setVisibility(R.id.ll_living, false);
                            ivCastState.setVisibility(View.VISIBLE);
                            ivCastState.setImageResource(R.drawable.ic_show_live_finished);
                            break;
                        default:
                            helper.setVisibility(R.id.ll_living, false);
                            ivCastState.setVisibility(View.VISIBLE);
                            ivCastState.setImageResource(R.drawable.ic_show_live_broadcast);
                            break;
                    }
                }
            }
        }

        RCImageView rcImageView = helper.getView(R.id.iv_pic);
        // With rounded images enabled, only the top corners get a 4dp radius and the bottom
        // corners stay square. Otherwise every corner is square.
        if (BaseApplication.instance().isRoundImg()) {
            rcImageView.setTopLeftRadius(SizeUtils.dp2px(4.0F));
            rcImageView.setTopRightRadius(SizeUtils.dp2px(4.0F));
            rcImageView.setBottomLeftRadius(0);
            rcImageView.setBottomRightRadius(0);
        } else {
            rcImageView.setRadius(0);
        }
    }
}
