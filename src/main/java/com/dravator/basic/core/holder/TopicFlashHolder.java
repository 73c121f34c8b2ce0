/*
 * Binds a horizontal topic strip under the card title that NewsStyleCardTitleHolder handles. Each
 * bind applies the header layout chosen by the app mode. It then fills a horizontal RecyclerView
 * whose layout manager, decoration and TopicHorizontalAdapter are created once and reused. The
 * last bound RecyclerView is kept in a field, so setScrollHor can scroll it by an outside offset.
 * Tapping the title opens the card's channel.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import density.DensityUtils;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import decoration.SpaceItemDecoration2;

import adapters.NewsCardAdapter;
import adapters.TopicHorizontalAdapter;

import java.util.List;

import ok.AppModeChecker;
import ok.ImageHelper;

import helper.NewsJumpHelper;

public class TopicFlashHolder extends NewsStyleCardTitleHolder {

    /**
     * This is the strip bound most recently. It stays null until a bind with content, and
     * setScrollHor does nothing while it is null.
     */
    protected RecyclerView recyclerView;

    public TopicFlashHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    /**
     * With the header-image style, the background image is shown, the header is 41dp tall, the
     * container has a 10dp top margin, and "more" aligns to the top. Without it, the image is
     * gone, the header is 50dp tall, the margin is 0, and "more" is centered vertically. Each
     * params object is changed in place and then set back so a layout is requested.
     */
    private void setJiaXiuBackground(XYBaseViewHolder holder) {
        FrameLayout.LayoutParams containerParams;
        LinearLayout.LayoutParams headerParams;
        LinearLayout.LayoutParams moreParams;
        RelativeLayout container = holder.getView(R.id.rl_container);
        containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        LinearLayout header = holder.getView(R.id.ll_header);
        headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
        TextView more = holder.getView(R.id.recommend_more);
        moreParams = (LinearLayout.LayoutParams) more.getLayoutParams();
        ImageView iv = holder.getView(R.id.iv_bg);
        if (AppModeChecker.isTopicHeaderImageStyle()) {
            iv.setVisibility(View.VISIBLE);
            ImageHelper.setImageFromAssets(iv, "icon_jia_xiu_topic_horizontal_blue.png");
            headerParams.height = (int) DensityUtils.dp(41);
            containerParams.topMargin = (int) DensityUtils.dp(10);
            moreParams.gravity = Gravity.TOP;
        } else {
            iv.setVisibility(View.GONE);
            headerParams.height = (int) DensityUtils.dp(50);
            containerParams.topMargin = (int) DensityUtils.dp(0);
            moreParams.gravity = Gravity.CENTER_VERTICAL;
        }

        container.setLayoutParams(containerParams);
        header.setLayoutParams(headerParams);
        more.setLayoutParams(moreParams);
    }

    /**
     * After the base handling, builds a ChannelBean from the card's id, code and title, with
     * source type "inner", and opens that channel.
     */
    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        super.onClickTitle(context, styleCardBean);
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(styleCardBean.getChannelId());
        channelBean.setAlias(styleCardBean.getChannelCode());
        channelBean.setName(styleCardBean.getTitle());
        channelBean.setSourceType("inner");
        NewsJumpHelper.openChannel(context, channelBean);
    }

    /**
     * Scrolls the strip horizontally only; vertical position is never changed.
     */
    @Override
    public void setScrollHor(int dx){
        if(recyclerView != null){
            recyclerView.scrollBy(dx, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        super.bindData(holder, newsItemBean, position);
        setJiaXiuBackground(holder);
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        // With no card or a null content list, the strip is not bound, and the field keeps any
        // earlier RecyclerView.
        if(styleCardBean != null && styleCardBean.getContentList() != null) {
            recyclerView = holder.getView(R.id.rv_topic);
            // The layout manager, the decoration and the adapter are each created only the first
            // time. Later binds just swap the list.
            if(recyclerView.getLayoutManager() == null){
                LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
            }
            if(recyclerView.getItemDecorationCount() == 0){
                recyclerView.addItemDecoration(new SpaceItemDecoration2(holder.mContext));
            }
            final List<NewsItemBean> contentList = styleCardBean.getContentList();
            TopicHorizontalAdapter adapter;
            if(recyclerView.getAdapter() == null) {
                adapter = new TopicHorizontalAdapter(holder.getContext());
                // The span count of 4 is set once, when the adapter is first created.
                adapter.setSpanCount(4);
                recyclerView.setAdapter(adapter);
            }else {
                adapter = (TopicHorizontalAdapter)recyclerView.getAdapter();
            }
            adapter.setList(contentList);
            // Taps open the item with the outer adapter's channel id and name. The listener is
            // replaced on every bind.
            adapter.setOnItemClick((position1, o, view) -> {
                NewsItemBean item = (NewsItemBean) o;
                NewsJumpHelper.openNewsWithChannel(holder.getContext(), item, null, getAdapter().getChannelId(), getAdapter().getChannelName());
            });

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // When the card shows its title, the strip sits right under it with no top margin.
            // Otherwise it gets list_item_margin.
            if(styleCardBean.getIsShowTitle() == 1){
                layoutParams.topMargin = 0;
            }else {
                layoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
            }
            recyclerView.setLayoutParams(layoutParams);
        }
    }
}
