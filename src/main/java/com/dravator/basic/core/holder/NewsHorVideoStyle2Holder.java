/*
 * Video list card, single-image style 2. It builds on NewsVideoHolder with square cover corners,
 * no read-state marking and no title over the cover, and adds a bottom bar of praise, comment and
 * share buttons.
 */
package com.dravator.basic.core.holder;

import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;

import java.util.Arrays;

/**
 * @desc: 视频列表单图样式2
 */
public class NewsHorVideoStyle2Holder extends NewsVideoHolder {
    public NewsHorVideoStyle2Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isReadDistinguished() {
        return false;
    }

    @Override
    public boolean isCoverImageRound() {
        return false;
    }

    @Override
    public boolean isShowVideoCoverTitle() {
        return false;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.bindData(holder, bean, position);
        // The play button is allowed at positions 1 to 4, wider than style 1's positions 1 and 2.
        videoPlayer.setPlayBtnSupportPos(Arrays.asList(1, 2, 3, 4));
        TextView tvPraise = holder.getView(R.id.tv_praise);
        TextView tvComment = holder.getView(R.id.tv_comment);
        // Praise and comment clicks go through setOnItemViewClickListener with the row position,
        // while share calls share directly with the bound bean.
        setOnItemViewClickListener(tvPraise, position);
        setOnItemViewClickListener(tvComment, position);
        holder.getView(R.id.tv_share).setOnClickListener(v -> share(bean, holder));
        handleBottomOprBtnVisible(bean, tvPraise, tvComment);
    }

}
