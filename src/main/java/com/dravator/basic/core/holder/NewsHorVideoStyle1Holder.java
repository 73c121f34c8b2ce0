/*
 * Video list card, single-image style 1. It reuses the NewsVideoHolder binding with square cover
 * corners and no read-state marking, then paints the cover background black and limits the play
 * button to positions 1 and 2.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;

import java.util.Arrays;

import helper.NewsJumpHelper;

/**
 * @desc: 视频列表单图样式1
 */
public class NewsHorVideoStyle1Holder extends NewsVideoHolder {

    public NewsHorVideoStyle1Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isCoverImageRound() {
        return false;
    }

    @Override
    public boolean isReadDistinguished() {
        return false;
    }


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.bindData(holder, bean, position);
        videoPlayer.getmCoverImage().setBackgroundResource(R.color.black);
        videoPlayer.setPlayBtnSupportPos(Arrays.asList(1, 2));
        // The listener captures this bind's bean, so rebinding a recycled row replaces it with the
        // new item.
        videoPlayer.getCoverTitle().setOnClickListener(v -> {
            NewsJumpHelper.openNews(holder.getContext(), bean);
        });
    }

}
