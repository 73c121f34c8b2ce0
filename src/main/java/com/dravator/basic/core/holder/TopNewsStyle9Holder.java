/*
 * Binds the ninth pinned-header style: a logo image and a nested RecyclerView of news items. Each
 * bind may apply card styling, then fills a NewsStyle9Adapter that is created once per nested list
 * and reused after that. Clicks open the tapped item with the outer TopNewsAdapter's jump channel.
 * Partial updates go through bindDataPayloads. A payload of 20022 reloads the nested list from the
 * current data, and read or collect changes are passed down to the nested items.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import utils.ResourceHelper;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.ChannelHeaderTop9Data;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;
import adapters.NewsStyle9Adapter;
import adapters.TopNewsAdapter;

import java.util.List;

import helper.NewsJumpHelper;

/**
 * 置顶样式九
 */

public class TopNewsStyle9Holder extends NewsCardHolderBase<TopNewsAdapter, XYBaseViewHolder, ChannelHeaderData> {

    /**
     * Cached card margin in pixels. Zero means it has not been resolved yet; it is read from
     * list_item_card_margin on the first card-style bind and reused after that.
     */
    private int horizontalMargin;

    public TopNewsStyle9Holder(TopNewsAdapter adapter) {
        super(adapter);
    }

    /**
     * 列表中，设置卡片
     *
     * @param holder item
     */
    private void setCardList(XYBaseViewHolder holder) {
        // The card background and margins are applied only when the theme's list style is 2.
        // Otherwise the root view is left as it is.
        if (AppThemeInstance.getInstance().getThemeConfig().getListStyle() == 2) {
            View rootItem = holder.getViewOrNull(R.id.rl_item_root);
            // Layouts without rl_item_root skip card styling entirely.
            if(rootItem == null){
                return;
            }
            rootItem.setBackgroundResource(R.drawable.shape_news_list_card);
            // The margins are edited on the existing params and then set back, so the view
            // requests a layout with the new left and right insets.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootItem.getLayoutParams();
            if (horizontalMargin == 0) {
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            layoutParams.leftMargin = layoutParams.rightMargin = horizontalMargin;
            rootItem.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the card style, picks the logo, then loads the item's news list into the nested
     * adapter.
     */
    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData randomItem, int pos) {
        setCardList(holder);
        // The header's item data is expected to be a ChannelHeaderTop9Data here.
        ChannelHeaderTop9Data top9Data = (ChannelHeaderTop9Data) randomItem.getItemData();
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // The logo is looked up by resource name. A result of 0 means no such drawable exists, so
        // the square default image is shown instead.
        int resId = ResourceHelper.getResourceIdByName(holder.getContext(),"icon_top_news_style9_logo");
        if(resId != 0){
            ivLogo.setImageResource(resId);
        }else {
            ivLogo.setImageResource(R.drawable.vc_default_image_1_1);
        }

        RecyclerView rvTopNews = holder.findViewById(R.id.rv_top_news);
        NewsStyle9Adapter adapter;
        // The adapter is built only on the first bind of this nested RecyclerView. Later binds
        // reuse it and only replace its list.
        if (rvTopNews.getAdapter() == null) {
            adapter = new NewsStyle9Adapter();
            rvTopNews.setAdapter(adapter);
        } else {
            adapter = (NewsStyle9Adapter) rvTopNews.getAdapter();
        }
        // The click listener is replaced on every bind and captures this bind's list, so index i
        // always refers to the items just set.
        final List<NewsItemBean> newsList = top9Data.getNewsList();
        adapter.setList(newsList);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            NewsItemBean newsItemBean = newsList.get(i);
            NewsJumpHelper.openNews(holder.getContext(), newsItemBean, null, getAdapter().getJumpChannel());
        });
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, ChannelHeaderData channelHeaderData, int position, List<Object> payloads) {
        // The base handling runs first, then each Integer payload is checked on its own.
        super.bindDataPayloads(holder, channelHeaderData, position, payloads);
        if(!payloads.isEmpty()){
            for(Object payload : payloads){
                if(payload instanceof Integer) {
                    int p = (int) payload;
                    // A payload of 20022 refreshes only the nested list, and only if the nested
                    // adapter is already a NewsStyle9Adapter. The logo and card style are not
                    // touched.
                    if (p == 20022) {
                        RecyclerView rvTopNews = holder.findViewById(R.id.rv_top_news);
                        if (rvTopNews.getAdapter() instanceof NewsStyle9Adapter) {
                            final ChannelHeaderTop9Data top9Data = (ChannelHeaderTop9Data) channelHeaderData.getItemData();
                            ((NewsStyle9Adapter) rvTopNews.getAdapter()).setList(top9Data.getNewsList());
                        }
                    }else if( p == NewsCardAdapter.NOTIFY_READ_CHANGED || p ==  NewsCardAdapter.NOTIFY_COLLECT_CHANGED){
                        // Read or collect changes mark every nested row as changed and pass the
                        // same payload down. For example, 4 nested items give a range starting at
                        // 0 with a count of 4.
                        RecyclerView rvTopNews = holder.findViewById(R.id.rv_top_news);
                        if (rvTopNews.getAdapter() != null) {
                            int count = rvTopNews.getAdapter().getItemCount();
                            ((NewsStyle9Adapter)rvTopNews.getAdapter()).notifyItemRangeChanged(0, count, payload);;
                        }
                    }
                }
            }
        }
    }
}
