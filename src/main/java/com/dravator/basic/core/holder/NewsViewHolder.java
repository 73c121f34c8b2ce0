package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;

/** The plain news card: title, publish time and, where the article has one, its cover. */
public class NewsViewHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsViewHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        NewsArticleBean article = item.getArticleBean();
        holder.setText(R.id.tv_news_title, item.getTitle());
        holder.setText(R.id.tv_time, article == null ? "" : article.getPublishTime());
        String cover = article == null ? null : article.getCoverImg_s();
        ImageView image = holder.getView(R.id.iv_news_pic);
        holder.setVisibility(R.id.iv_news_pic, !TextUtils.isEmpty(cover));
        if (!TextUtils.isEmpty(cover)) Glide.with(image).load(cover).placeholder(R.drawable.vc_default_image_16_9).into(image);
    }
}
