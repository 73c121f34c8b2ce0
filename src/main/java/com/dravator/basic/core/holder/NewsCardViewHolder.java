package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;

/** A card of the news list that binds all its views itself (the life-circle and channel-page cards build on it). */
public class NewsCardViewHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsCardViewHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
    }
}
