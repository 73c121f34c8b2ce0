/*
 * Video list card, single-image style 3, like style 2 but with a collect button and a share count
 * label. The share count is refreshed in setNewsProperties after the base class has set its own
 * properties. It is read from the adapter's properties for the item's content id.
 */
package com.dravator.basic.core.holder;

import android.widget.TextView;

import utils.NumberUtils;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;

import adapters.NewsCardAdapter;

import java.util.Arrays;

/**
 * @desc: 视频列表单图样式3
 */
public class NewsHorVideoStyle3Holder extends NewsVideoHolder {
    public NewsHorVideoStyle3Holder(NewsCardAdapter adapter) {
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
    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean bean, int sub) {
        super.setNewsProperties(holder, bean, sub);
        convertProperties(holder, bean);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.bindData(holder, bean, position);
        videoPlayer.setPlayBtnSupportPos(Arrays.asList(1, 2, 3, 4));
        TextView tvPraise = holder.getView(R.id.tv_praise);
        TextView tvComment = holder.getView(R.id.tv_comment);
        TextView tvCollect = holder.getView(R.id.tv_collect);
        setOnItemViewClickListener(tvPraise, position);
        setOnItemViewClickListener(tvComment, position);
        // Collect joins praise and comment as a position-based item-view click, but
        // handleBottomOprBtnVisible still receives only praise and comment.
        setOnItemViewClickListener(tvCollect, position);
        holder.getView(R.id.tv_share).setOnClickListener(v -> share(bean, holder));
        handleBottomOprBtnVisible(bean, tvPraise, tvComment);
    }


    private void convertProperties(XYBaseViewHolder holder, NewsItemBean bean) {
        // The properties bean is dereferenced without a null check, so the adapter has to return
        // one for every content id bound here.
        NewsPropertiesBean newsPropertiesBean = getAdapter().getPropertiesById(bean.getContentId());
        // getViewOrNull lets layouts without a share label skip the count update.
        TextView tvShare = holder.getViewOrNull(R.id.tv_share);
        if (tvShare != null) {
            int count = newsPropertiesBean.getShareCount();
            // A zero count clears the label rather than showing 0; any other count goes through
            // NumberUtils.formatNumber.
            if (count == 0) {
                tvShare.setText("");
            } else {
                tvShare.setText(NumberUtils.formatNumber(count));
            }
        }
    }
}
