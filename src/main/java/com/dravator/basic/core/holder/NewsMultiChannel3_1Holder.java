/*
 * Binds a multi-channel card whose channels show as an icon strip in the rvIndicator list. After
 * the base binding sets the logo stroke, it loads the logo and hides both the pager and the strip
 * when there are no items; otherwise it shows the strip with a layout manager chosen from the
 * card's style. The strip's adapter stays on the RecyclerView between binds, tagged with the base
 * class's style key, so a recycled row only swaps its items unless the style changed.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import adapters.NewsCardAdapter;
import adapters.PhotoCarouselAdapter2;

import java.util.ArrayList;
import java.util.List;

import helper.NewsJumpHelper;

public class NewsMultiChannel3_1Holder extends NewsMultiChannelV2BaseHolder {

    public NewsMultiChannel3_1Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean data) {
        super.bindMultiChannel(holder, data);
        StyleCardBean styleCardBean = data.getStyleCardBean();

        ImageView ivImage = holder.getView(R.id.iv_image);
        Glide.with(holder.getContext()).load(styleCardBean.getLogo()).into(ivImage);

        // A null item list counts as empty, so the channel area collapses instead of failing on
        // isEmpty.
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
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
            // Few enough items: spread them evenly in a single grid row
            if (styleCardBean.getNewsType() == 3 &&
                    styleCardBean.getTypographyStyles() == 1 &&
                    photoCarouselCardBeans.size() <= 5) {
                // The span count equals the item count, so 4 items give 4 equal columns; 6 items,
                // or any other style, use a horizontally scrolling row instead.
                rvList.setLayoutManager(new GridLayoutManager(context, photoCarouselCardBeans.size()));
            } else {
                rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            }

            RecyclerView.Adapter adapter = rvList.getAdapter();
            PhotoCarouselAdapter2 photoCarouselAdapter;
            // The adapter is rebuilt only when the card's news type, typography style or icon
            // size differs from the ones it was built with; otherwise binds only replace the
            // list below.
            String styleKey = styleKey(styleCardBean);
            if (adapter == null || !styleKey.equals(rvList.getTag(R.id.rvIndicator))) {
                photoCarouselAdapter = new PhotoCarouselAdapter2(styleCardBean.getNewsType(), styleCardBean.getTypographyStyles(), styleCardBean.getIconSize());
                // The listener is set only when the adapter is created, so it keeps the context of
                // that bind; resource type 4 opens the item's URL and every other type opens the
                // channel by its code.
                photoCarouselAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    PhotoCarouselCardBean cardBean = (PhotoCarouselCardBean) baseQuickAdapter.getItem(position);
                    if (cardBean.getResourceType() == 4) {
                        NewsJumpHelper.jumpToUrl(context, cardBean.getChannelUrl());
                    } else  {
                        NewsJumpHelper.jumpToChannel(context, cardBean.getChannelCode());
                    }
                });
                rvList.setAdapter(photoCarouselAdapter);
                // Storing the key under the strip's own id lets the next bind compare it with the
                // new card's key.
                rvList.setTag(R.id.rvIndicator, styleKey);
            } else {
                photoCarouselAdapter = (PhotoCarouselAdapter2) adapter;
            }
            // Runs on both paths, so a reused adapter always shows the current card's items.
            photoCarouselAdapter.setList(photoCarouselCardBeans);
        }

    }

}
