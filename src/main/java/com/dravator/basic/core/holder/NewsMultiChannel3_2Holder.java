/*
 * Binds a multi-channel card as a fixed grid of channel icons. After the base binding sets the
 * logo stroke, it loads the logo, hides the pager and shows the channel items in the rvIndicator
 * list, or hides both when there are none. The grid's span count comes from the card's row number,
 * and spacing is added once per RecyclerView. The PhotoCarouselAdapter2 is kept across binds until
 * the style key stored in the list's tag changes.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.DividerItemDecoration;

import adapters.NewsCardAdapter;
import adapters.PhotoCarouselAdapter2;

import java.util.ArrayList;
import java.util.List;

import helper.NewsJumpHelper;

public class NewsMultiChannel3_2Holder extends NewsMultiChannelV2BaseHolder {
    public NewsMultiChannel3_2Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean data) {
        super.bindMultiChannel(holder, data);
        StyleCardBean styleCardBean = data.getStyleCardBean();
        ImageView ivImage = holder.getView(R.id.iv_image);
        Glide.with(holder.getContext()).load(styleCardBean.getLogo()).into(ivImage);

        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        // Null counts as no items, which hides the whole channel area below.
        if (photoCarouselCardBeans == null) {
            photoCarouselCardBeans = new ArrayList<>();
        }
        ViewPager2 viewPager = holder.getView(R.id.viewPager2);
        RecyclerView rvList = holder.getView(R.id.rvIndicator);
        if (photoCarouselCardBeans.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);

            Context context = holder.getContext();
            int rowNum = styleCardBean.getRowNum();
            if (rowNum == 0) rowNum = 5;
            // The row number is used as the span count, so with the default of 5 a card of 12
            // items lays out as rows of 5, 5 and 2; the layout manager is replaced on every bind.
            rvList.setLayoutManager(new GridLayoutManager(context, rowNum));
            // Item decorations stay on the RecyclerView when the row is recycled, so the divider
            // is added only while none exists; adding one per bind would stack the 10dp gaps.
            if (rvList.getItemDecorationCount() == 0) {
                rvList.addItemDecoration(new DividerItemDecoration.Builder(holder.getContext())
                        .size(SizeUtils.dp2px(10.0F))
                        .colorResId(R.color.trans)
                        .build());
            }

            RecyclerView.Adapter adapter = rvList.getAdapter();
            PhotoCarouselAdapter2 photoCarouselAdapter;
            // The adapter is created with the card's style values and is reused while those values
            // stay the same; otherwise only its list changes.
            String styleKey = styleKey(styleCardBean);
            if (adapter == null || !styleKey.equals(rvList.getTag(R.id.rvIndicator))) {
                photoCarouselAdapter = new PhotoCarouselAdapter2(styleCardBean.getNewsType(), styleCardBean.getTypographyStyles(), styleCardBean.getIconSize());
                // Resource type 4 opens the item's URL and any other type opens its channel code;
                // the listener holds the context of the bind that created the adapter.
                photoCarouselAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    PhotoCarouselCardBean cardBean = (PhotoCarouselCardBean) baseQuickAdapter.getItem(position);
                    if (cardBean.getResourceType() == 4) {
                        NewsJumpHelper.jumpToUrl(context, cardBean.getChannelUrl());
                    } else  {
                        NewsJumpHelper.jumpToChannel(context, cardBean.getChannelCode());
                    }
                });
                rvList.setAdapter(photoCarouselAdapter);
                rvList.setTag(R.id.rvIndicator, styleKey);
            } else {
                photoCarouselAdapter = (PhotoCarouselAdapter2) adapter;
            }
            // Both branches end here, so the item list is refreshed even when the adapter is
            // reused.
            photoCarouselAdapter.setList(photoCarouselCardBeans);
        }
    }
}
