/*
 * Binds a topic card: its title, an optional channel row, and a two-column grid of the topic's
 * contents. Tapping a grid cell opens the topic content list at that position, with the outer
 * item's id and title.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import decoration.SpaceItemDecoration;

import adapters.NewsCardAdapter;
import adapters.TopicChannelAdapter;

import java.util.ArrayList;

import helper.NewsJumpHelper;

public class TopicChannelHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {

    public TopicChannelHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean randomItem, int pos) {
        final NewsTopicBean topicBean = randomItem.getTopicBean();
        holder.setText(R.id.tv_name, topicBean.getTitle());
        // The channel row is hidden when the topic asks for it.
        holder.setVisibility(R.id.ll_topic_channel, !topicBean.isHideChannel());
        // A null or empty content list hides the grid, and nothing else is set up.
        if(topicBean.getContentList() != null && !topicBean.getContentList().isEmpty()) {
            holder.setVisibility(R.id.recycler_view, true);
            final RecyclerView recyclerView = holder.findViewById(R.id.recycler_view);
            // A new two-column GridLayoutManager is set on every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            // The 2dp spacing decoration is added only once per RecyclerView.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(2f)));
            }
            final TopicChannelAdapter adapter = new TopicChannelAdapter(holder.getContext());
            recyclerView.setAdapter(adapter);
            // The click uses the adapter's current data list, which is filled on the next line, so
            // positions match the shown cells.
            adapter.setOnItemClick((position, o, view) ->
                                           NewsJumpHelper.openTopicContentList((ArrayList) adapter.getDataList(), position, randomItem.getId(), randomItem.getTitle()));
            adapter.setDataList(topicBean.getContentList());
        }else {
            holder.setVisibility(R.id.recycler_view, false);
        }
    }
}
