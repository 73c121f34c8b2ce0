package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;

/**
 * The plain news card: title, publish time and, where the article has one, its cover. A topic item binds through
 * bindTopic; the other bind hooks are left to the cards built on this one.
 */
public class NewsViewHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsViewHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        resetView(holder, item, position);
        setAdapterType(holder, item, position);
        setVideoPlayBtnPosition(holder);
        if (item.getTopicBean() != null) bindTopic(holder, item, position);
        else bindArticle(holder, item, position);
    }

    /** What every row shows: its title. */
    public void resetView(XYBaseViewHolder holder, NewsItemBean item, int position) {
        holder.setText(R.id.tv_news_title, item.getTitle());
    }

    public void bindArticle(XYBaseViewHolder holder, NewsItemBean item, int position) {
        NewsArticleBean article = item.getArticleBean();
        holder.setText(R.id.tv_time, article == null ? "" : article.getPublishTime());
        String cover = article == null ? null : article.getCoverImg_s();
        ImageView image = holder.getView(R.id.iv_news_pic);
        holder.setVisibility(R.id.iv_news_pic, !TextUtils.isEmpty(cover));
        if (!TextUtils.isEmpty(cover)) Glide.with(image).load(cover).placeholder(R.drawable.vc_default_image_16_9).into(image);
    }

    public void bindTopic(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }

    public void bindActivity(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }

    public void bindLive(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }

    public void bindRadioTelevision(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }

    public void bindSubscribe(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }

    public void bindPartyNews(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }

    public void bindUar(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }

    /** Marks the row with the list's kind; the plain card has none. */
    public void setAdapterType(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }
}
