/*
 * Binds an advert video card to an AdvertVideoPlayer. The container's corner radius follows the
 * app-wide round-image setting. Taps on the video surface go to the adapter's item click listener.
 * The player is set up for looping inline playback from the advert's cover image and video URL,
 * and carries the tag from getVideoTag plus the adapter position. If the item view is not
 * focusable and the player's manager reports playing, playback is paused through
 * VideoPlayerManager. An empty label falls back to a fixed default text.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import adapters.NewsCardAdapter;

import qj.VideoPlayerManager;

/**
 * description : 新闻广告视频holder
 */
public class NewsAdvertVideoHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsAdvertVideoHolder(NewsCardAdapter newsCardAdapter) {
        super(newsCardAdapter);
    }

    /**
     * Picks the tag in priority order. First is the adapter's play-tag bean id, which overrides
     * the item entirely. Next is the article id for article items, then the media id for subscribe
     * items. A null item, a null bean or any other item kind gives "". An item reporting both
     * article and subscribe uses the article id.
     */
    public String getVideoTag(NewsItemBean data) {
        if (getAdapter().getPlayTagBean() != null) {
            return getAdapter().getPlayTagBean().getId();
        }
        if (data == null) {
            return "";
        }
        if (data.isArticle()) {
            NewsArticleBean newsArticleBean = data.getArticleBean();
            if (newsArticleBean == null) {
                return "";
            }
            return newsArticleBean.getId();
        }
        if (data.isSubscribe()) {
            MediaBean mediaBean = data.getMediaBean();
            if (mediaBean == null) {
                return "";
            }
            return mediaBean.getId();
        }
        return "";
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        // The layout may lack this container, so the lookup may return null. Both branches set the
        // radius, 4dp or 0, so a reused view never keeps the other setting.
        RCRelativeLayout container = (RCRelativeLayout) holder.getViewOrNull(R.id.container);
        if (container != null) {
            if (BaseApplication.instance().isRoundImg()) {
                container.setRadius(SizeUtils.dp2px(4f));
            } else {
                container.setRadius(0);
            }
        }
        AdvertBean advertBean = data.getAdvertBean();
        // Without an advert nothing beyond the container radius is bound, including the label.
        if (advertBean == null) {
            return;
        }
        AdvertVideoPlayer video_view = holder.getView(R.id.video_view);
        video_view.setPlayButtonPosition(2);
        // The lambda captures the position at bind time and passes the adapter as a raw
        // BaseQuickAdapter. If no item click listener is registered, a tap does nothing.
        video_view.getSurface_container().setOnClickListener(v -> {
            if (getAdapter().getOnItemClickListener() != null) {
                getAdapter().getOnItemClickListener().onItemClick((BaseQuickAdapter) getAdapter(), v, position);
            }
        });

        video_view.getmCoverImage().setBackgroundResource(R.color.default_img_bg_color);
        video_view.setThumbPlay(true);
        video_view.setDetailed(false);
        video_view.setUnPlay(getAdapter().isUnPlay());
        video_view.setNetworkBgStatus(View.GONE);
        video_view.loadCoverImage(advertBean.getCoverPath(), R.drawable.vc_default_image_16_9);
        // The video URL is set up lazily, with true as the second argument and null for the other
        // three.
        video_view.setUpLazy(advertBean.getVideoUrl(), true, null, null, null);
        video_view.setLooping(true);
        // When the adapter holds a play-tag bean, every video card gets that same tag. Only the
        // position then tells the players apart.
        video_view.setPlayTag(getVideoTag(data));
        video_view.setPlayPosition(position);
        video_view.getTitleTextView().setVisibility(View.GONE);
        video_view.getFullscreenButton().setVisibility(View.GONE);
        video_view.getBackButton().setVisibility(View.GONE);
        video_view.setShowPauseCover(true);
        video_view.setReleaseWhenLossAudio(true);
        // Pausing needs three conditions: a non-null manager, an item view that is not focusable,
        // and a manager that is playing. The pause goes through the static VideoPlayerManager, not
        // through this view.
        if (video_view.getGSYVideoManager() != null && !holder.itemView.isFocusable()) {
            if (video_view.getGSYVideoManager().isPlaying()) {
                VideoPlayerManager.pauseVideo();
            }
        }
        String label = advertBean.getLabel();
        // Null or empty labels become the fixed default here, unlike the picture advert holder,
        // which sets them unchanged.
        if (TextUtils.isEmpty(label)) {
            label = "广告";
        }
        holder.setText(R.id.tv_label, label);
    }

}
