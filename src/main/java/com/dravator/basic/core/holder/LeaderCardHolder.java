/*
 * Binds a news-list item that shows a row of leaders, choosing one of four layouts from app-mode
 * checks and StyleConfig. bindData sets the item background and calls one style method. Each style
 * method reuses the RecyclerView's adapter when it already has the matching type and otherwise
 * creates one, so rebinding a recycled view only swaps the data. Leader clicks in every style go
 * through skipLeaderDetail, which routes to the leader detail page and then reports the click. The
 * grid style also adds a sub-channel grid to the item once and fills it from a channel request.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import density.DensityUtils;
import bi.StyleConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.DividerItemDecoration;

import decoration.SpaceItemDecoration;

import adapters.NewsCardAdapter;
import adapters.LeaderTextCardAdapter;
import adapters.LeaderListAdapter;
import adapters.ChannelTagAdapter;
import adapters.LeaderCardAdapter;
import adapters.LeaderPictureAdapter;

import java.util.List;

import statistics.LeaderStatistics;

import ok.AppModeChecker;
import app.ChannelApi;

import helper.NewsJumpHelper;

public class LeaderCardHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {

    public LeaderCardHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int i) {
        // Grid-mode checks are tested before text-mode checks, so the grid style wins if both
        // hold. Only when neither holds does StyleConfig.getLeaderStyle() decide: 1 selects the
        // picture style, and any other value selects the default card style.
        if (AppModeChecker.isLeaderGridStyle() || AppModeChecker.isLeaderGridStyleVariant()) {
            holder.itemView.setBackgroundResource(R.color.color_05000000_black);
            bindStyle3(holder, item);
        } else if (AppModeChecker.isLeaderTextStyle() || AppModeChecker.isLeaderTextStyleVariant()) {
            holder.itemView.setBackgroundResource(R.color.color_card_bg);
            bindStyle2(holder, item);
        } else {
            if (StyleConfig.getLeaderStyle() == 1) {
                holder.itemView.setBackgroundColor(Color.WHITE);
                bindStylePicture(holder, item);
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
                bindStyle0(holder, item);
            }
        }
    }

    /**
     * Default style: the header row is hidden, the optional "more" button opens the channel with
     * alias mmpoliticalleader, and leaders sit in a single-row horizontal grid of
     * LeaderCardAdapter cards.
     */
    private void bindStyle0(XYBaseViewHolder holder, NewsItemBean item) {
        LinearLayout llTop = holder.getView(R.id.ll_top);
        llTop.setVisibility(View.GONE);

        FrameLayout flMore = holder.getView(R.id.fl_more);
        flMore.setOnClickListener(v -> {
            ChannelBean cb = new ChannelBean();
            cb.setAlias("mmpoliticalleader");
            NewsJumpHelper.openChannel(holder.getContext(), cb);
        });
        flMore.setVisibility(StyleConfig.isShowLeaderMore() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        // The layout manager is replaced on every bind. bindStyle3, by contrast, keeps an existing
        // one.
        GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Without this count check, a recycled view would gain another spacing decoration on every
        // bind and the gaps would keep growing.
        if (recyclerView.getItemDecorationCount() < 1)
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dpToPx(holder.getContext(), 10)
                    , (int) DensityUtils.dpToPx(holder.getContext(), 12)));
        List<LeaderBean> beans = item.getLeaderCardBeans();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // instanceof is false for null, so a fresh view gets a new adapter. A view last bound in
        // another style also gets a new one, because its adapter has a different type. A null
        // leader list sets a data count of 0.
        if (adapter instanceof LeaderCardAdapter) {
            ((LeaderCardAdapter) adapter).setDataCount(beans != null ? beans.size() : 0);
            ((LeaderCardAdapter) adapter).setList(beans);
        } else {
            LeaderCardAdapter leaderAdapter = new LeaderCardAdapter(holder.getContext());
            // The callback's item is cast to LeaderBean, so the adapter's items must be LeaderBean
            // instances.
            leaderAdapter.setOnItemClickCallback((position, it, v) -> skipLeaderDetail((LeaderBean) it));
            recyclerView.setAdapter(leaderAdapter);
            leaderAdapter.setDataCount(beans != null ? beans.size() : 0);
            leaderAdapter.setList(beans);
        }
    }

    /**
     * Builds the route bundle with LEADER_DATA always set. CHANNEL_DATA is added only when the
     * adapter has a channel; otherwise the reported channel id and name stay empty strings.
     * Navigation happens before the click is reported to LeaderStatistics, and the last report
     * argument is always an empty string.
     */
    private void skipLeaderDetail(LeaderBean it) {
        String channelId = "";
        String channelName = "";
        Bundle bundle = new Bundle();
        bundle.putParcelable("LEADER_DATA", it);
        if (getAdapter().getChannel() != null) {
            ChannelBean channel = getAdapter().getChannel();
            bundle.putParcelable("CHANNEL_DATA", channel);
            channelId = channel.getId();
            channelName = channel.getName();
        }
        ARouter.getInstance().build(NewsJumpHelper.getLeaderDetailPath()).with(bundle).navigation();
        LeaderStatistics.getInstance().reportLeaderClick(it.getId(), it.getLeaderName(), channelId, channelName, "");
    }

    /**
     * Text style: unlike the default style, the header row is shown, the "more" link is the
     * tv_more text, and items are spaced with 14dp and 12dp instead of 10dp and 12dp.
     */
    private void bindStyle2(XYBaseViewHolder holder, NewsItemBean item) {
        LinearLayout llTop = holder.getView(R.id.ll_top);
        llTop.setVisibility(View.VISIBLE);

        TextView tvMore = holder.getView(R.id.tv_more);
        tvMore.setOnClickListener(v -> {
            ChannelBean cb = new ChannelBean();
            cb.setAlias("mmpoliticalleader");
            NewsJumpHelper.openChannel(holder.getContext(), cb);
        });
        tvMore.setVisibility(StyleConfig.isShowLeaderMore() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() < 1)
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dpToPx(holder.getContext(), 14), (int) DensityUtils.dpToPx(holder.getContext(), 12)));
        List<LeaderBean> beans = item.getLeaderCardBeans();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof LeaderTextCardAdapter) {
            ((LeaderTextCardAdapter) adapter).setDataCount(beans != null ? beans.size() : 0);
            ((LeaderTextCardAdapter) adapter).setList(beans);
        } else {
            LeaderTextCardAdapter leaderAdapter = new LeaderTextCardAdapter(holder.getContext());
            // The click is handled the same way as in the other styles, casting the clicked item
            // to LeaderBean before opening its detail page.
            leaderAdapter.setOnItemClickCallback((position, it, v) -> skipLeaderDetail((LeaderBean) it));
            recyclerView.setAdapter(leaderAdapter);
            leaderAdapter.setDataCount(beans != null ? beans.size() : 0);
            leaderAdapter.setList(beans);
        }
    }

    /**
     * Fixed view id given to the sub-channel RecyclerView that bindStyle3 creates in code. Looking
     * this id up is how later binds of the same item view find the grid instead of adding another
     * one.
     */
    private static final int ID_STYLE_3_SUBCHANNEL = 0x29A;

    /**
     * Grid style: the header and "more" views are hidden, and the root gets padding of
     * list_item_margin on three sides and 4dp at the bottom. It shows a horizontal list of at most
     * two leaders, followed by a three-column sub-channel grid.
     */
    private void bindStyle3(XYBaseViewHolder holder, NewsItemBean item) {
        LinearLayout llItem = holder.getView(R.id.rl_item_root);
        int margin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        llItem.setPadding(margin, margin, margin, (int) DensityUtils.dp(4));

        LinearLayout llTitle = holder.getView(R.id.ll_top);
        llTitle.setVisibility(View.GONE);

        FrameLayout flMore = holder.getView(R.id.fl_more);
        flMore.setVisibility(View.GONE);

        RecyclerView rvList = holder.getView(R.id.recylcer);
        // The layout manager and divider are created only when absent, so a recycled view keeps
        // the ones from its first bind.
        if (rvList.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvList.setLayoutManager(linearLayoutManager);
        }

        if (rvList.getItemDecorationCount() == 0) {
            DividerItemDecoration decoration = new DividerItemDecoration.Builder(holder.getContext())
                    .sizeResId(R.dimen.dimen13)
                    .colorResId(R.color.trans)
                    .build();
            rvList.addItemDecoration(decoration);
        }

        List<LeaderBean> beans = item.getLeaderCardBeans();
        // Keeps only the first two leaders; for example, five leaders show items 0 and 1. A null
        // list or one with two or fewer entries passes through unchanged. subList returns a view
        // backed by the item's own list.
        if (beans != null && beans.size() > 2) {
            beans = beans.subList(0, 2);
        }
        RecyclerView.Adapter adapter = rvList.getAdapter();
        if (adapter instanceof LeaderListAdapter) {
            ((LeaderListAdapter) adapter).setList(beans);
        } else {
            LeaderListAdapter leaderAdapter = new LeaderListAdapter(holder.getContext());
            // The clicked leader is read from the adapter by position and cast to LeaderBean.
            leaderAdapter.setOnItemClickListener((adapter1, view, position) -> skipLeaderDetail((LeaderBean) adapter1.getItem(position)));
            rvList.setAdapter(leaderAdapter);
            leaderAdapter.setList(beans);
        }

        // The sub-channel grid is added to the item only once
        RecyclerView rvSubChannel = llItem.findViewById(ID_STYLE_3_SUBCHANNEL);
        // Everything in this branch runs only when the id lookup fails, that is on the first bind
        // of an item view. Later binds skip it, so they make no new channel request and keep
        // whatever the first request loaded.
        if (rvSubChannel == null) {
            rvSubChannel = new RecyclerView(holder.getContext());
            rvSubChannel.setId(ID_STYLE_3_SUBCHANNEL);
            int cardMargin = holder.getContext().getResources().getDimensionPixelSize(com.dravator.basic.common.R.dimen.list_item_card_margin);
            LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pm.topMargin = cardMargin;
            rvSubChannel.setLayoutParams(pm);
            // Lays out sub-channels three per row, growing vertically; for example, seven channels
            // fill three rows, the last holding one tag.
            GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 3, GridLayoutManager.VERTICAL, false);
            rvSubChannel.setLayoutManager(layoutManager);
            rvSubChannel.addItemDecoration(new SpaceItemDecoration(cardMargin, 0));
            llItem.addView(rvSubChannel);
            // A RecyclerView created just above has no adapter yet, so this branch runs whenever
            // the enclosing one does.
            if (rvSubChannel.getAdapter() == null) {
                ChannelTagAdapter adapterTag = new ChannelTagAdapter();
                adapterTag.setOnItemClickListener((adapter1, view, position) -> {
                    ChannelBean cb = (ChannelBean) adapter1.getItem(position);
                    NewsJumpHelper.openChannel(holder.getContext(), cb);
                });
                rvSubChannel.setAdapter(adapterTag);

                ChannelListParams params = new ChannelListParams();
                params.setCode("leaderCardSubChannel");
                // Requests the channel list with code leaderCardSubChannel. The callback sets the
                // tags only when the result list is non-null and non-empty, so an empty answer
                // leaves the grid without tags.
                ChannelApi.requestChannels(holder.getContext(), params, result -> {
                    if (adapterTag != null && result.getList() != null && !result.getList().isEmpty()) {
                        adapterTag.setList(result.getList());
                    }
                });
            }
        }
    }

    /**
     * Picture style: same header, "more" and spacing setup as the default style, but with
     * LeaderPictureAdapter cards.
     */
    private void bindStylePicture(XYBaseViewHolder holder, NewsItemBean item) {
        LinearLayout llTop = holder.getView(R.id.ll_top);
        llTop.setVisibility(View.GONE);

        FrameLayout flMore = holder.getView(R.id.fl_more);
        flMore.setOnClickListener(v -> {
            ChannelBean cb = new ChannelBean();
            cb.setAlias("mmpoliticalleader");
            NewsJumpHelper.openChannel(holder.getContext(), cb);
        });
        flMore.setVisibility(StyleConfig.isShowLeaderMore() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.recylcer);
        GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() < 1)
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dpToPx(holder.getContext(), 10)
                    , (int) DensityUtils.dpToPx(holder.getContext(), 12)));
        List<LeaderBean> beans = item.getLeaderCardBeans();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof LeaderPictureAdapter) {
            ((LeaderPictureAdapter) adapter).setDataCount(beans != null ? beans.size() : 0);
            ((LeaderPictureAdapter) adapter).setList(beans);
        } else {
            LeaderPictureAdapter leaderAdapter = new LeaderPictureAdapter(holder.getContext());
            leaderAdapter.setOnItemClickCallback((position, it, v) -> skipLeaderDetail((LeaderBean) it));
            recyclerView.setAdapter(leaderAdapter);
            leaderAdapter.setDataCount(beans != null ? beans.size() : 0);
            leaderAdapter.setList(beans);
        }
    }
}
