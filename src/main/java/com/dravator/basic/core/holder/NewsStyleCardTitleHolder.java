package com.dravator.basic.core.holder;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import adapters.NewsCardAdapter;

/** A style card with a title row (ll_top: tv_title and tv_more, shown when the card asks for its title); a tap on it calls onClickTitle. */
public class NewsStyleCardTitleHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    /** The frameless card style: its pictures get no stroke line (nothing in this source turns it on). */
    protected boolean isPzh;

    public NewsStyleCardTitleHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    public boolean isHideMore(StyleCardBean styleCardBean) {
        return false;
    }

    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
    }

    /** Scrolls the card's horizontal list by dx; a card without one does nothing. */
    public void setScrollHor(int dx) {
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        StyleCardBean card = item.getStyleCardBean();
        if (card == null) return;
        holder.setVisibility(R.id.ll_top, card.getIsShowTitle() == 1);
        holder.setText(R.id.tv_title, card.getTitle());
        holder.setVisibility(R.id.tv_more, !isHideMore(card));
        holder.getView(R.id.ll_top).setOnClickListener(v -> onClickTitle(holder.getContext(), card));
    }
}
