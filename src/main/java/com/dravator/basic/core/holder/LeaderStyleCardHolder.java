/*
 * Binds a configured style card that combines an optional title, up to two leaders and a
 * three-column photo carousel grid. The carousel is placed above or below the leaders depending on
 * the card's carousel position. bindData skips items with no StyleCardBean, then bindStyle3
 * converts the card's leader entries into LeaderBean objects for LeaderListAdapter. It also gives
 * the visible carousel RecyclerView a new PhotoCarouselAdapter. Leader clicks go through
 * skipLeaderDetail, which routes to the detail page and reports the click; carousel clicks open
 * the photo carousel.
 */
package com.dravator.basic.core.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import density.DensityUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.LeaderCardBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.DividerItemDecoration;

import decoration.SpaceItemDecoration;

import adapters.NewsCardAdapter;
import adapters.LeaderListAdapter;
import adapters.PhotoCarouselAdapter;

import java.util.ArrayList;
import java.util.List;

import statistics.LeaderStatistics;

import helper.NewsJumpHelper;

public class LeaderStyleCardHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {

    public LeaderStyleCardHolder(NewsCardAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int i) {
        StyleCardBean styleCardBean = item.getStyleCardBean();
        // bindStyle3 reads the StyleCardBean without a null check, so this return keeps it from
        // running when the card is absent. In that case nothing on the view is reset.
        if (styleCardBean == null) {
            return;
        }
        holder.itemView.setBackgroundResource(R.color.color_05000000_black);
        bindStyle3(holder, item);
    }

    /**
     * The layout manager and divider of the leader list are set only when absent, so recycled
     * views keep their first setup.
     */
    private void bindStyle3(XYBaseViewHolder holder, NewsItemBean item) {
        LinearLayout llItem = holder.getView(R.id.rl_item_root);
        int margin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        int cardMargin = holder.getContext().getResources().getDimensionPixelSize(com.dravator.basic.common.R.dimen.list_item_card_margin);
        llItem.setPadding(margin, margin, margin, (int) DensityUtils.dp(4));

        TextView tvTitle = holder.getTextView(R.id.tv_title);
        RecyclerView rvList = holder.getView(R.id.recylcer);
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

        StyleCardBean styleCardBean = item.getStyleCardBean();
        // The title is shown only when getIsShowTitle() is exactly 1; any other value hides it.
        if (styleCardBean.getIsShowTitle() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(styleCardBean.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Each LeaderCardBean becomes a LeaderBean carrying only id, name and icon. A null leader
        // list yields an empty list, never null.
        List<LeaderBean> beans = new ArrayList<>();
        List<LeaderCardBean> leaderCardBeans = styleCardBean.getLeaderList();
        if (leaderCardBeans != null) {
            for (LeaderCardBean leaderCardBean : leaderCardBeans) {
                LeaderBean leaderBean = new LeaderBean();
                leaderBean.setId(leaderCardBean.getLeaderId());
                leaderBean.setLeaderName(leaderCardBean.getLeaderName());
                leaderBean.setLeaderIcon(leaderCardBean.getLeaderIcon());
                beans.add(leaderBean);
            }
        }
        // Caps the leaders at two; for example, four entries show the first two.
        if (beans.size() > 2) {
            beans = beans.subList(0, 2);
        }
        RecyclerView.Adapter adapter = rvList.getAdapter();
        if (adapter instanceof LeaderListAdapter) {
            ((LeaderListAdapter) adapter).setList(beans);
        } else {
            LeaderListAdapter leaderAdapter = new LeaderListAdapter(holder.getContext());
            leaderAdapter.setOnItemClickListener((adapter1, view, position) -> skipLeaderDetail((LeaderBean) adapter1.getItem(position)));
            rvList.setAdapter(leaderAdapter);
            leaderAdapter.setList(beans);
        }

        // A carousel position of 1 puts the carousel in rv_top; any other value uses rv_bottom,
        // which is the default below. The margin facing the leaders is cardMargin only when there
        // are leaders. For example, with no leaders the margin is 0, so no empty gap is left.
        RecyclerView rvTop = llItem.findViewById(R.id.rv_top);
        RecyclerView rvBottom = llItem.findViewById(R.id.rv_bottom);
        RecyclerView recyclerView = rvBottom;
        if (styleCardBean.getCarouselPosition() == 1) {
            rvBottom.setVisibility(View.GONE);
            rvTop.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams pm1 = (ViewGroup.MarginLayoutParams) rvTop.getLayoutParams();
            pm1.bottomMargin = beans.isEmpty() ? 0 : cardMargin;
            rvTop.setLayoutParams(pm1);
            recyclerView = rvTop;
        } else {
            rvTop.setVisibility(View.GONE);
            rvBottom.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams pm2 = (ViewGroup.MarginLayoutParams) rvBottom.getLayoutParams();
            pm2.topMargin = beans.isEmpty() ? 0 : cardMargin;
            rvBottom.setLayoutParams(pm2);
        }

        RecyclerView.Adapter adpt = recyclerView.getAdapter();
        // The spacing and three-column layout are set up only while this RecyclerView has no
        // adapter. The adapter is created on every bind so getPicRatio() always matches the
        // current card. rv_top and rv_bottom each get their own adapter.
        if (adpt == null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(cardMargin, 0));
            GridLayoutManager layoutManager = new GridLayoutManager(holder.getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
        }
        PhotoCarouselAdapter imageSrcAdapter = new PhotoCarouselAdapter(styleCardBean.getPicRatio());
        // Carousel items are cast to PhotoCarouselCardBean and opened with the holder's context.
        imageSrcAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            PhotoCarouselCardBean carouselBean = (PhotoCarouselCardBean) baseQuickAdapter.getItem(position);
            NewsJumpHelper.openPhotoCarousel(holder.mContext, carouselBean);
        });
        recyclerView.setAdapter(imageSrcAdapter);
        imageSrcAdapter.setList(styleCardBean.getCarouselList());
    }

    /**
     * Same routing and reporting as the leader click in LeaderCardHolder. The channel id and name
     * stay empty strings when the adapter has no channel, and CHANNEL_DATA is then left out of the
     * bundle.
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

}
