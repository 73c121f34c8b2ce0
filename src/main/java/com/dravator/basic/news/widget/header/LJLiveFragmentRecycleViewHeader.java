/*
 * Shows the live page header with two carousels, one for upcoming (preview) items and one for
 * items live now, plus a playback title. setNewsLiveMergeData copies lists and totals from the
 * merged result into fields and then calls refreshViews. refreshViews hides each section whose
 * list is null or empty; otherwise it shows the section's total and up to five of its items in the
 * carousel. Tapping a carousel item opens that news; the preview icon and count open the full
 * preview list, and the live count opens the full live list, passing the stored list in a Bundle.
 */
package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.AppVersionUtils;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;

import java.util.ArrayList;
import java.util.List;

import livepages.LiveCarouselPages;
import livepages.PreviewCarouselPages;

import helper.NewsJumpHelper;

public class LJLiveFragmentRecycleViewHeader extends LinearLayout {

    public ConstraintLayout previewLayout;
    public ConstraintLayout onLiveLayout;

    public TextView previewCountText;
    public TextView onLiveCountText;

    public CarouselView3 previewCarousel;
    public CarouselView3 onLiveCarousel;

    /**
     * Each list and its count are replaced only when the matching result is non-null, so a missing
     * result keeps the previous values.
     */
    public List<NewsItemBean> livePreviewList;
    public List<NewsItemBean> liveOnList;
    public boolean hasPlayback;
    public int livePreviewCount;
    public int liveOnCount;

    public TextView playbackTitle;


    public LJLiveFragmentRecycleViewHeader(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_live_preview_banner_lj, this);
        initViews();
    }

    public final void initViews() {
        ImageView previewIcon = findViewById(R.id.iv_preview);
        previewLayout = findViewById(R.id.cl_live_preview);
        onLiveLayout = findViewById(R.id.cl_on_live);
        previewCountText = findViewById(R.id.tv_live_preview_count);
        onLiveCountText = findViewById(R.id.tv_on_live_count);
        previewCarousel = findViewById(R.id.cv_live_preview);
        onLiveCarousel = findViewById(R.id.cv_on_live);
        playbackTitle = findViewById(R.id.tv_live_playback_title);

        previewIcon.setOnClickListener(this::onPreviewClick);
        previewCountText.setOnClickListener(this::onPreviewCountClick);
        onLiveCountText.setOnClickListener(this::onOnLiveClick);
    }

    public final void onPreviewClick(View v) {
        openPreviewList();
    }

    public final void onPreviewCountClick(View v) {
        openPreviewList();
    }

    public final void onOnLiveClick(View v) {
        //openOnLiveList
        Bundle bundle = new Bundle();
        // The cast needs the stored list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        bundle.putParcelableArrayList("liveOnList", (ArrayList<? extends Parcelable>) liveOnList);
        NewsJumpHelper.navigate("/news/activity/LiveOnListActivity", bundle);
    }

    public final void onPreviewItemClick(NewsItemBean newsItemBean, int position) {
        NewsJumpHelper.openNews(getContext(), newsItemBean);
    }

    public final void onOnLiveItemClick(NewsItemBean newsItemBean, int position) {
        NewsJumpHelper.openNews(getContext(), newsItemBean);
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
            // subList gives a view of the first min(5, size) items; example: 8 items give 5 pages,
            // 3 items give 3.
            final PreviewCarouselPages previewCarouselPages = new PreviewCarouselPages(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
            previewCarouselPages.setOnItemClickListener((bean, index) -> {
                onPreviewItemClick(bean, index);
            });
            previewCarousel.setPages(previewCarouselPages);
            // Looping is turned off only for a single item; with two or more the carousel keeps
            // whatever looping setting it already has.
            if (livePreviewList.size() == 1) {
                previewCarousel.setInfinite(false);
            }
        }
        if (liveOnList == null || liveOnList.isEmpty()) {
            onLiveLayout.setVisibility(GONE);
        } else {
            onLiveCountText.setText(String.format(AppVersionUtils.getString(R.string.live_count), liveOnCount));
            onLiveLayout.setVisibility(View.VISIBLE);
            // The live carousel's looping setting is never changed here.
            final LiveCarouselPages onLivePages = new LiveCarouselPages(liveOnList.subList(0, Math.min(5, liveOnList.size())));
            onLivePages.setOnItemClickListener((bean, index) -> {
                onOnLiveItemClick(bean, index);
            });
            onLiveCarousel.setPages(onLivePages);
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
