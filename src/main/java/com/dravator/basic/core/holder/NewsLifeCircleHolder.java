/*
 * Binds the life-circle card: an optional header with an entry link, a horizontally scrolling
 * staggered grid of users, and a list of city topics, all filled from the item's style card data.
 * The holder is the click listener for the header and for the items of both inner adapters. Inner
 * layout managers and adapters are created once and reused on rebind. Payload-only rebinds start
 * or stop the user list's scroll animation.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CityTopicDetailResponse;
import com.dravator.basic.dao.model.response.news.LifeCircleDataBean;
import com.dravator.basic.dao.model.response.news.LifeCircleUserBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.DividerItemDecoration;

import decoration.SpaceItemDecoration;

import adapters.NewsCardAdapter;
import adapters.NewsCityTopicAdapter;
import adapters.NewsLifeCircleUserAdapter;

import java.util.ArrayList;
import java.util.List;

import routes.RouteUrls;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import helper.NewsJumpHelper;
import helper.RecyclerAnimHelper;

public class NewsLifeCircleHolder extends NewsCardViewHolder implements View.OnClickListener, OnItemClickListener {

    public NewsLifeCircleHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    private void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // The header link opens the fixed life-circle route whatever item is bound.
        NewsJumpHelper.openUrl(v.getContext(), RouteUrls.LIFE_CIRCLE);
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Both inner adapters share this listener, so the item's type picks the route. A user
        // opens the user detail route formatted with its user id. A topic opens the topic detail
        // route with its topic id. Any other type does nothing.
        Object object = adapter.getItem(position);
        if (object instanceof LifeCircleUserBean) {
            LifeCircleUserBean bean = (LifeCircleUserBean) object;
            NewsJumpHelper.openUrl(view.getContext(), String.format(RouteUrls.USER_DETAIL, bean.getUserId()));
        } else if (object instanceof CityTopicDetailResponse) {
            CityTopicDetailResponse bean = (CityTopicDetailResponse) object;
            NewsJumpHelper.openUrl(view.getContext(), String.format(RouteUrls.TOPIC_DETAIL, bean.getTopicId()));
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.bindData(holder, bean, position);
        StyleCardBean styleCardBean = bean.getStyleCardBean();
        ImageView viewTop = holder.getView(R.id.view_top);
        TextView tvIntoLifeCircle = holder.getView(R.id.tv_into_life_circle);
        // The header shows only when isShowTitle is 1. The click listener is attached only in that
        // case and is not removed when a later bind hides the header.
        if (styleCardBean.getIsShowTitle() == 1) {
            tvIntoLifeCircle.setOnClickListener(this);
            setViewVisibility(viewTop, View.VISIBLE);
            setViewVisibility(tvIntoLifeCircle, View.VISIBLE);
        } else {
            setViewVisibility(viewTop, View.GONE);
            setViewVisibility(tvIntoLifeCircle, View.GONE);
        }
        LifeCircleDataBean lifeCircleDataBean = styleCardBean.getLifeCircleDataBean();
        // A missing data bean becomes empty lists. The getters may still return null, which
        // dataSize and the visibility checks below treat as empty.
        List<LifeCircleUserBean> userDetailList = lifeCircleDataBean == null ? new ArrayList<>() : lifeCircleDataBean.getUserBeanList();
        List<CityTopicDetailResponse> circleDetailList = lifeCircleDataBean == null ? new ArrayList<>() : lifeCircleDataBean.getTopicDetailBeanList();
        RecyclerView rlUserList = holder.getView(R.id.rl_user_list);
        RecyclerView rlLifeCircleList = holder.getView(R.id.rl_life_circle_list);
        int dataSize = userDetailList == null ? 0 : userDetailList.size();
        // More than 4 users splits the horizontal grid into 2 rows: 5 users give 2 rows, while 4
        // or fewer give 1 row.
        final int finalSpanCount = dataSize > 4 ? 2 : 1;
        // Layout manager and adapter are created only when absent. A recycled row updates the span
        // count, replaces the decoration and swaps data through setList.
        if (rlUserList.getLayoutManager() == null) {
            rlUserList.setLayoutManager(new StaggeredGridLayoutManager(finalSpanCount, OrientationHelper.HORIZONTAL));
        } else {
            ((StaggeredGridLayoutManager) rlUserList.getLayoutManager()).setSpanCount(finalSpanCount);
        }
        // Old decorations are removed because the new decoration captures this bind's span count
        // and data size.
        while (rlUserList.getItemDecorationCount() > 0) {
            rlUserList.removeItemDecorationAt(0);
        }
        if (rlUserList.getItemDecorationCount() == 0) {
            rlUserList.addItemDecoration(new SpaceItemDecoration() {
                public final int spacing = SizeUtils.dp2px(6.0F);

                @Override
                public Offsets getOffsets(int itemPosition, RecyclerView parent) {
                    Offsets offsets = new OffsetsBuilder();
                    // The first finalSpanCount positions get a double left gap, and the last
                    // finalSpanCount positions get a double right gap. With 6dp spacing and 6
                    // users in 2 rows, positions 0 and 1 get 12dp on the left, 4 and 5 get 12dp on
                    // the right, and 2 and 3 get 6dp on every side. With one user, position 0
                    // takes the first branch only, so its right gap stays 6dp.
                    if (itemPosition < finalSpanCount) {
                        offsets.left = spacing * 2;
                        offsets.top = spacing;
                        offsets.right = spacing;
                        offsets.bottom = spacing;
                    } else if (itemPosition >= dataSize - finalSpanCount) {
                        offsets.left = spacing;
                        offsets.top = spacing;
                        offsets.right = spacing * 2;
                        offsets.bottom = spacing;
                    } else {
                        offsets.left = spacing;
                        offsets.top = spacing;
                        offsets.right = spacing;
                        offsets.bottom = spacing;
                    }
                    return offsets;
                }
            });
        }
        // A reused row keeps its NewsLifeCircleUserAdapter and only swaps in the new list. The
        // cast relies on this view's adapter having been set here.
        RecyclerView.Adapter<?> adapter = rlUserList.getAdapter();
        if (adapter == null) {
            BaseQuickAdapter<LifeCircleUserBean, BaseViewHolder> baseQuickAdapter = new NewsLifeCircleUserAdapter(userDetailList);
            baseQuickAdapter.setOnItemClickListener(this);
            rlUserList.setAdapter(baseQuickAdapter);
        } else {
            ((NewsLifeCircleUserAdapter) adapter).setList(userDetailList);
        }
        // The scroll animation starts on every full bind that has users; an empty or null list
        // just hides the view.
        if (userDetailList != null && !userDetailList.isEmpty()) {
            setViewVisibility(rlUserList, View.VISIBLE);
            RecyclerAnimHelper.INSTANCE.startAnim(rlUserList);
        } else {
            setViewVisibility(rlUserList, View.GONE);
        }

        // The topic divider (transparent, size_12, shown before the first and after the last item)
        // does not depend on the data, so it is added only once.
        if (rlLifeCircleList.getItemDecorationCount() == 0) {
            rlLifeCircleList.addItemDecoration(((DividerItemDecoration.Builder) new DividerItemDecoration.Builder(holder.getContext())
                    .sizeResId(R.dimen.size_12)
                    .colorResId(R.color.trans)
                    .showFirstDivider()
                    .showLastDivider())
                    .build());
        }
        RecyclerView.Adapter<?> adapter1 = rlLifeCircleList.getAdapter();
        // Same create-once, swap-list reuse as the user list.
        if (adapter1 == null) {
            BaseQuickAdapter<CityTopicDetailResponse, BaseViewHolder> baseQuickAdapter = new NewsCityTopicAdapter(circleDetailList);
            baseQuickAdapter.setOnItemClickListener(this);
            rlLifeCircleList.setAdapter(baseQuickAdapter);
        } else {
            ((NewsCityTopicAdapter) adapter1).setList(circleDetailList);
        }
        if (circleDetailList != null && !circleDetailList.isEmpty()) {
            setViewVisibility(rlLifeCircleList, View.VISIBLE);
        } else {
            setViewVisibility(rlLifeCircleList, View.GONE);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean bean, int position, List<Object> mPayloads) {
        super.bindDataPayloads(holder, bean, position, mPayloads);
        // Once the base class has handled them, only Integer payloads are used here: the stop
        // payload stops the user list's animation and the start payload starts it. Other values
        // are ignored. Payloads apply in order, so the last start or stop wins.
        if (!mPayloads.isEmpty()) {
            for (Object playload : mPayloads) {
                if (playload instanceof Integer) {
                    RecyclerView rlUserList = holder.getView(R.id.rl_user_list);
                    if ((int) playload == NewsCardAdapter.PAYLOAD_STOP_SCROLL) {
                        RecyclerAnimHelper.INSTANCE.stopAnim(rlUserList);
                    } else if ((int) playload == NewsCardAdapter.PAYLOAD_START_SCROLL) {
                        RecyclerAnimHelper.INSTANCE.startAnim(rlUserList);
                    }
                }
            }
        }
    }
}
