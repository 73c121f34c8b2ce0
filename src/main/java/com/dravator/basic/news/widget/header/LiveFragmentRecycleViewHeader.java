/*
 * Shows the live channel header with a preview carousel and a live-now carousel, each limited to
 * five items, plus a playback title. A channel, which may be null, and the theme color are
 * captured at construction, and initViews tints the icons, arrows and count texts with that color.
 * setNewsLiveMergeData copies lists and totals into fields and calls refreshViews, which hides
 * empty sections, may paint a theme gradient behind the preview section and sets carousel looping
 * by item count. Carousel taps come back through onItemClick, which opens the news with the
 * channel's id and name when a channel is set.
 */
package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import util.AppVersionUtils;
import util.DrawableUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import livepages.LiveOnCarouselPages;
import livepages.PreviewCarouselPages;

import ok.AppModeChecker;

import helper.NewsJumpHelper;

public class LiveFragmentRecycleViewHeader extends LinearLayout implements OnItemClickListener<NewsItemBean> {

    public ConstraintLayout previewLayout;
    public ConstraintLayout onLiveLayout;

    public TextView previewCountText;
    public TextView onLiveCountText;

    public CarouselView3 previewCarousel;
    public CarouselView3 onLiveCarousel;

    public List<NewsItemBean> livePreviewList;
    public List<NewsItemBean> liveOnList;
    public boolean hasPlayback;
    public int livePreviewCount;
    public int liveOnCount;

    /**
     * May be null; onItemClick then opens news without channel data, and the null is still put
     * into the live list Bundle.
     */
    public ChannelBean channel;

    public TextView playbackTitle;

    public View themeBackground;

    /**
     * Read only in the constructor, so a later theme change does not reach an existing header; all
     * tints and the gradient use this value.
     */
    public int themeColor;

    public LiveFragmentRecycleViewHeader(Context context, ChannelBean channel) {
        super(context);
        this.channel = channel;
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        View.inflate(context, R.layout.layout_live_preview_banner, this);
        initViews();
    }

    private void initViews() {
        ImageView liveIcon = findViewById(R.id.iv_live);
        ImageView previewIcon = findViewById(R.id.iv_preview);
        previewLayout = findViewById(R.id.cl_live_preview);
        onLiveLayout = findViewById(R.id.cl_on_live);
        previewCountText = findViewById(R.id.tv_live_preview_count);
        onLiveCountText = findViewById(R.id.tv_on_live_count);
        previewCarousel = findViewById(R.id.cv_live_preview);
        onLiveCarousel = findViewById(R.id.cv_on_live);
        themeBackground = findViewById(R.id.v_theme_bg);
        playbackTitle = findViewById(R.id.tv_live_playback_title);

        // The live icon, preview icon and preview count all lead to openPreviewList; only the live
        // count opens the live list.
        liveIcon.setOnClickListener(this::onPreviewClick);
        previewIcon.setOnClickListener(this::onPreviewCountClick);
        previewCountText.setOnClickListener(this::onLiveCountClick);
        onLiveCountText.setOnClickListener(this::openOnLiveList);

        Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_playback_blue);
        if (drawable2 != null) {
            // SRC_ATOP keeps the drawable's own alpha shape and paints its visible pixels in the
            // theme color.
            drawable2.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            playbackTitle.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        }
        TextView onLiveTitle = findViewById(R.id.tv_on_live_state);
        Drawable drawable3 = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live);
        if (drawable3 != null) {
            drawable3.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            onLiveTitle.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
        }

        Drawable drawable4 = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live_count_right);
        if (drawable4 != null) {
            drawable4.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            onLiveCountText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable4, null);
        }
        // The count texts get the theme color as well, matching their tinted arrows.
        onLiveCountText.setTextColor(themeColor);
        Drawable drawable5 = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview_count_right);
        if (drawable5 != null) {
            drawable5.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            previewCountText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable5, null);
        }
        previewCountText.setTextColor(themeColor);

        ImageView imageView2 = findViewById(R.id.iv_on_live_state);
        imageView2.setColorFilter(themeColor);
        ImageView imageView3 = findViewById(R.id.iv_live_playback_title_bg);
        imageView3.setColorFilter(themeColor);
        ImageView imageView4 = findViewById(R.id.iv_preview);
        imageView4.setColorFilter(themeColor);
    }


    private void onPreviewClick(View v) {
        openPreviewList();
    }

    private void onPreviewCountClick(View v) {
        openPreviewList();
    }

    private void onLiveCountClick(View v) {
        openPreviewList();
    }

    private void openOnLiveList(View v) {
        //openOnLiveList
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        // The cast needs the stored list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        bundle.putParcelableArrayList("liveOnList", (ArrayList<? extends Parcelable>) liveOnList);
        NewsJumpHelper.navigate("/news/activity/LiveOnListActivity", bundle);
    }


    @Override
    public void onItemClick(NewsItemBean item, int position) {
        // Both carousels register this view as their listener, so preview and live taps both
        // arrive here.
        if (channel == null) {
            NewsJumpHelper.openNews(getContext(), item);
        } else {
            // The third argument is passed as null; the channel supplies the id and name.
            NewsJumpHelper.openNewsWithChannel(getContext(), item,
                    null, channel.getId(), channel.getName());
        }
    }

    public final void refreshViews() {
        playbackTitle.setVisibility(hasPlayback ? View.VISIBLE : View.GONE);
        if (livePreviewList == null || livePreviewList.isEmpty()) {
            previewLayout.setVisibility(GONE);
        } else {
            // The label shows the total from the result, not the list size; example: a total of 12
            // with 3 listed items shows 12 while the carousel shows 3.
            previewCountText.setText(String.format(AppVersionUtils.getString(R.string.live_count), livePreviewCount));
            previewLayout.setVisibility(View.VISIBLE);
            // The gradient is applied only when the app mode check passes and neither the header
            // gradient nor the theme background is switched off; otherwise the background keeps
            // whatever it had.
            if (AppModeChecker.isEnabled() && !AppThemeInstance.getInstance().isHeaderGradientOff()
                    && !AppThemeInstance.getInstance().isThemeBackgroundOff()) {
                // theme colour fading to transparent
                themeBackground.setBackground(DrawableUtils.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, themeColor, ColorUtils.setAlphaComponent(themeColor, 0.0F)));
            }
            // subList gives a view of the first min(5, size) items; example: 8 items give 5 pages,
            // 3 items give 3.
            final PreviewCarouselPages previewCarouselPages = new PreviewCarouselPages(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
            previewCarouselPages.setOnItemClickListener(this);
            previewCarousel.setPages(previewCarouselPages);
            // Empty lists never reach here, so this loops for two or more items and stops looping
            // for exactly one.
            previewCarousel.setInfinite(livePreviewList.size() > 1);
        }
        if (liveOnList == null || liveOnList.isEmpty()) {
            onLiveLayout.setVisibility(GONE);
        } else {
            onLiveCountText.setText(String.format(AppVersionUtils.getString(R.string.live_count), liveOnCount));
            onLiveLayout.setVisibility(View.VISIBLE);
            // The same five-item cap applies; the count label still shows the full total.
            final LiveOnCarouselPages onLivePages = new LiveOnCarouselPages(liveOnList.subList(0, Math.min(5, liveOnList.size())));
            onLivePages.setOnItemClickListener(this);
            onLiveCarousel.setPages(onLivePages);
            // A single live item neither loops nor shows indicators; two or more loop and show
            // them, so both settings are reset on every refresh.
            if (liveOnList.size() == 1) {
                onLiveCarousel.setInfinite(false);
                onLiveCarousel.setIndicatorsVisibility(View.GONE);
            } else {
                onLiveCarousel.setInfinite(true);
                onLiveCarousel.setIndicatorsVisibility(View.VISIBLE);
            }
        }
    }

    public final void openPreviewList() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("livePreviewList", (ArrayList<? extends Parcelable>) livePreviewList);
        NewsJumpHelper.navigate("/news/activity/LivePreviewActivity", bundle);
    }


    public void setNewsLiveMergeData(NewsLiveMergeData newsLiveMergeData) {
        NewsContentResult livePreviewListResult = newsLiveMergeData.getLivePreviewListResult();
        NewsContentResult liveOnListResult = newsLiveMergeData.getLiveOnListResult();
        NewsContentResult livePlaybackResult = newsLiveMergeData.getLivePlaybackResult();//直播回顾
        if (livePreviewListResult != null) {
            livePreviewList = livePreviewListResult.getList();
            livePreviewCount = livePreviewListResult.getTotal();
        }
        if (liveOnListResult != null) {
            liveOnList = liveOnListResult.getList();
            liveOnCount = liveOnListResult.getTotal();
        }
        // Unlike the lists, hasPlayback is recomputed on every call; a null result, null list or
        // empty list all give false.
        hasPlayback = livePlaybackResult != null && livePlaybackResult.getList() != null && !livePlaybackResult.getList().isEmpty();
        refreshViews();
    }
}
