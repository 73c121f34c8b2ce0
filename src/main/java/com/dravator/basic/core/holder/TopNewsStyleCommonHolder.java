/*
 * Shows one marquee headline per channel side by side in a nested RecyclerView and rotates every
 * channel to its next headline. bindData keeps only channels that have news, seeds the list with
 * each channel's first item, sets edge offsets, and builds a new TopNewsCommonAdapter. Each
 * marquee cycle event increments a counter. When the counter equals the channel count,
 * getNextPageNewsList advances the currentShowIdx stored on each SyChannelBean and the adapter
 * gets the new headlines. The rotation position therefore lives on the channel beans, not on the
 * holder.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import decoration.OffsetDecoration;

import adapters.NewsCardAdapter;
import adapters.TopNewsAdapter;
import adapters.TopNewsCommonAdapter;

import java.util.ArrayList;
import java.util.List;

import ok.AppModeChecker;

/**
 * 公共置顶处理
 */

public class TopNewsStyleCommonHolder extends NewsCardHolderBase<TopNewsAdapter, XYBaseViewHolder, ChannelHeaderData> {

    public TopNewsStyleCommonHolder(TopNewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Steps each channel's currentShowIdx forward by one and wraps to 0 past the end. It returns
     * one item per channel, in channel order. For example, with 3 items and index 2, the next
     * index is 3, which is at least 3, so the index becomes 0 and item 0 is returned. Each channel
     * is expected to have a non-empty list, which bindData's filter ensures.
     */
    private List<NewsItemBean> getNextPageNewsList(List<TopNewsInfo.SyChannelBean> syChannelBeans) {
        List<NewsItemBean> tempList = new ArrayList<>();
        if (syChannelBeans != null) {
            for (TopNewsInfo.SyChannelBean channelBean : syChannelBeans) {
                int nextShowIdx = channelBean.getCurrentShowIdx() + 1;
                List<NewsItemBean> newsItemBeans = channelBean.getNewsItemBeans();
                if (nextShowIdx >= newsItemBeans.size()) {
                    nextShowIdx = 0;
                    channelBean.setCurrentShowIdx(nextShowIdx);
                    tempList.add(newsItemBeans.get(0));
                } else {
                    channelBean.setCurrentShowIdx(nextShowIdx);
                    tempList.add(newsItemBeans.get(nextShowIdx));
                }
            }
        }
        return tempList;
    }

    /**
     * Rebuilds the whole nested list on each bind; the counter and listener below belong to this
     * bind's adapter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData item, int pos) {
        List<TopNewsInfo.SyChannelBean> syChannelBeans = (List<TopNewsInfo.SyChannelBean>) item.getItemData();
        List<TopNewsInfo.SyChannelBean> channelBeans = new ArrayList<>();
        List<NewsItemBean> newsItemBeans = new ArrayList<>();
        if (syChannelBeans != null) {
            for (TopNewsInfo.SyChannelBean channelBean : syChannelBeans) {
                List<NewsItemBean> itemBeans = channelBean.getNewsItemBeans();
                // Skipping channels without news keeps channelBeans and newsItemBeans
                // index-aligned, so adapter position i belongs to channel i.
                if(itemBeans == null || itemBeans.isEmpty()){
                    continue;
                }
                channelBeans.add(channelBean);
                // The first page always shows index 0. A bean's stored currentShowIdx is not reset
                // here, so the next rotation steps from whatever index the bean already holds.
                newsItemBeans.add(itemBeans.get(0));
            }
        }

        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        if(!channelBeans.isEmpty()) {
            // The offset decoration is added only when none exists, so repeated binds do not stack
            // insets.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new OffsetDecoration() {
                    @Override
                    public Offsets getItemOffsets(int position, RecyclerView parent) {
                        Offsets offsets = new OffsetsImpl();
                        // The first item gets a left inset of SizeUtils.dp2px(8) in large-spacing mode,
                        // otherwise SizeUtils.dp2px(6). If it is also the only item, it also gets a right
                        // inset of SizeUtils.dp2px(6).
                        if (position == 0) {
                            offsets.left = SizeUtils.dp2px(AppModeChecker.isLargeTopNewsSpacing()? 8 : 6);
                            offsets.right = position == newsItemBeans.size() - 1 ? SizeUtils.dp2px(6) : 0;
                        } else if(position == newsItemBeans.size() - 1){
                            offsets.left = 0;
                            int rightSpace = SizeUtils.dp2px(6.0f);
                            if(AppModeChecker.isLargeTopNewsSpacing()){
                                rightSpace = SizeUtils.dp2px(12);
                            }else if(AppModeChecker.isTopNewsEndFlush()){
                                rightSpace = 0;
                            }
                            offsets.right = rightSpace;
                        } else {
                            offsets.left = 0;
                            offsets.right = 0;
                        }
                        return offsets;
                    }
                });
            }
        }else {
            // With no channels left, the decoration at index 0 is removed.
            if(recyclerView.getItemDecorationCount() > 0){
                recyclerView.removeItemDecorationAt(0);
            }
        }

        // The layout id, the outer list's background and the seeded headlines are passed to a
        // fresh adapter.
        TopNewsCommonAdapter adapter = new TopNewsCommonAdapter(R.layout.news_item_top_news_common, getAdapter().getRecyclerView().getBackground(), newsItemBeans);
        // A one-element array lets both anonymous callbacks share and change one counter.
        int[] cycleCount = new int[]{0};
        adapter.setOnCycleListener(new Marquee2TextView.OnCycleListener() {

            @Override
            public void onCycleEnd() {
                cycleCount[0]++;
                // Ends and restarts count the same way. With 3 channels, the third cycle event
                // reloads the next page and sets the count back to 0.
                if (cycleCount[0] == channelBeans.size()) {
                    cycleCount[0] = 0;
                    adapter.setList(getNextPageNewsList(channelBeans));
                }
            }

            @Override
            public void onCycleRestart() {
                cycleCount[0]++;
                if (cycleCount[0] == channelBeans.size()) {
                    cycleCount[0] = 0;
                    adapter.setList(getNextPageNewsList(channelBeans));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, ChannelHeaderData channelHeaderData, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, channelHeaderData, position, payloads);
        if(!payloads.isEmpty()){
            for(Object payload : payloads){
                if(payload instanceof Integer) {
                    int p = (int) payload;
                    // Read or collect changes are passed to every nested headline row with the
                    // original payload.
                    if (p == NewsCardAdapter.NOTIFY_READ_CHANGED || p ==  NewsCardAdapter.NOTIFY_COLLECT_CHANGED) {
                        RecyclerView rvTopNews = holder.findViewById(R.id.rv_top_news);
                        if (rvTopNews.getAdapter() != null) {
                            TopNewsCommonAdapter adapter = (TopNewsCommonAdapter)rvTopNews.getAdapter();
                            int count = adapter.getItemCount();
                            adapter.notifyItemRangeChanged(0, count, payload);;
                        }
                    }
                }
            }
        }
    }
}
