package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;

import adapters.NewsCardAdapter;
import ti.ShareManager;
import utils.NumberUtils;

/**
 * A news list's video card: the item's video in the row's player (cover, the title over it where the style shows it,
 * play tag and position), its title row and its praise and comment counts. The styles built on it add their buttons.
 */
public class NewsVideoHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    protected XYVideoPlayer videoPlayer;

    public NewsVideoHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    /** Whether the cover's corners are rounded. */
    public boolean isCoverImageRound() {
        return true;
    }

    /** Whether a read item's title is greyed. */
    public boolean isReadDistinguished() {
        return true;
    }

    public boolean isShowVideoCoverTitle() {
        return true;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        videoPlayer = holder.getView(R.id.video_view);
        videoPlayer.setClipToOutline(isCoverImageRound());
        videoPlayer.loadCoverImage(bean.getMCoverImg_s(), R.drawable.vc_default_image_16_9);
        videoPlayer.setUpLazy(bean.getPlayUrl(), true, null, null, bean.getTitle());
        videoPlayer.setPlayTag(bean.getId());
        videoPlayer.setPlayPosition(position);
        videoPlayer.getCoverTitle().setText(bean.getTitle());
        videoPlayer.getCoverTitle().setVisibility(isShowVideoCoverTitle() ? View.VISIBLE : View.GONE);
        TextView title = holder.getViewOrNull(R.id.tv_news_title);
        if (title != null) {
            title.setText(bean.getTitle());
            boolean read = isReadDistinguished() && tools.ReadRecordManager.getInstance().getReadIds().contains(bean.getId());
            title.setTextColor(holder.getContext().getResources().getColor(read ? R.color.color_99 : R.color.color_22));
        }
        setNewsProperties(holder, bean, 0);
    }

    /** The row's praise and comment counts (empty at 0), praise marked when the user gave it; sub is the part to refresh. */
    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean bean, int sub) {
        NewsPropertiesBean properties = getAdapter().getPropertiesById(bean.getContentId());
        TextView praise = holder.getViewOrNull(R.id.tv_praise);
        if (praise != null) {
            praise.setText(properties.getPraiseCount() == 0 ? "" : NumberUtils.formatNumber(properties.getPraiseCount()));
            praise.setSelected(properties.isPraise());
        }
        TextView comment = holder.getViewOrNull(R.id.tv_comment);
        if (comment != null) {
            comment.setText(properties.getCommentCount() == 0 ? "" : NumberUtils.formatNumber(properties.getCommentCount()));
        }
    }

    /** A tap on view goes to the list's item listener, as a tap at position with that view. */
    public void setOnItemViewClickListener(View view, int position) {
        view.setOnClickListener(v -> {
            if (getAdapter().getOnItemClickListener() != null) {
                getAdapter().getOnItemClickListener().onItemClick((BaseQuickAdapter) getAdapter(), v, position);
            }
        });
    }

    /** Shares the item's link with its title. */
    public void share(NewsItemBean bean, XYBaseViewHolder holder) {
        ShareInfo info = new ShareInfo();
        info.setShareTitle(bean.getTitle());
        info.setShareUrl(bean.getUrl());
        ShareManager.getInstance().share(holder.getActivity(), info, false);
    }

    /** The praise and comment buttons show on every video row. */
    public void handleBottomOprBtnVisible(NewsItemBean bean, TextView praise, TextView comment) {
        praise.setVisibility(View.VISIBLE);
        comment.setVisibility(View.VISIBLE);
    }
}
