/*
 * Base for the multi-channel card holders. bindData runs the parent binding, then the optional
 * photo carousel, then bindMultiChannel, which subclasses extend to draw their channel area. The
 * carousel goes in the top or bottom OnScreenCarouselView through one OnScreenCarouselAdapter kept
 * in a field. Integer payloads are forwarded to the adapter of the viewPager2 view. Two static
 * helpers serve subclasses: styleKey decides when a strip adapter is rebuilt, and remeasurePager
 * sizes a pager to one page.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.carousel.OnScreenCarouselView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import adapters.NewsCardAdapter;
import adapters.OnScreenCarouselAdapter;

import java.util.List;

import helper.NewsJumpHelper;

public class NewsMultiChannelV2BaseHolder extends NewsStyleCardTitleHolder {
    private OnScreenCarouselAdapter carouselAdapter;

    public NewsMultiChannelV2BaseHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns true whatever the card is, so the parent's isHideMore check always reports the more
     * entry as hidden.
     */
    @Override
    public boolean isHideMore(StyleCardBean styleCardBean) {
        return true;
    }

    private void bindCarousel(XYBaseViewHolder helper, NewsItemBean item) {

        StyleCardBean styleCardBean = item.getStyleCardBean();
        if (styleCardBean == null) return;

        OnScreenCarouselView cvTop = helper.getView(R.id.cv_photo_top);
        OnScreenCarouselView cvBottom = helper.getView(R.id.cv_photo_bottom);
        if (styleCardBean.getShowCarousel() == 1) {
            if (styleCardBean.getCarouselPosition() == 1) {
                cvTop.setVisibility(View.VISIBLE);
                cvBottom.setVisibility(View.GONE);
                bindCarouselView(cvTop, styleCardBean);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cvTop.getLayoutParams();
                // With a title shown, the top carousel sits right under it with no margin; without
                // one, it gets the list item margin as spacing from above.
                if (styleCardBean.getIsShowTitle() == 1) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = helper.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
                }
                cvTop.setLayoutParams(layoutParams);
            } else {
                cvTop.setVisibility(View.GONE);
                cvBottom.setVisibility(View.VISIBLE);
                bindCarouselView(cvBottom, styleCardBean);
            }
        } else {
            cvTop.setVisibility(View.GONE);
            cvBottom.setVisibility(View.GONE);
        }

    }

    private void bindCarouselView(OnScreenCarouselView cvTop, StyleCardBean styleCardBean) {
        cvTop.reset();
        List<PhotoCarouselCardBean> carouselList = styleCardBean.getCarouselList();
        if (carouselList != null && !carouselList.isEmpty()) {
            // The adapter is created on first use and kept in the field, so later binds through
            // this holder reuse it and only replace its ratio and data; its click listener is set
            // only at creation.
            if (carouselAdapter == null) {
                carouselAdapter = new OnScreenCarouselAdapter(carouselList, styleCardBean.getPicRatio());
                carouselAdapter.setOnItemClickListener((data, position) -> NewsJumpHelper.jumpToCardBean(cvTop.getContext(), data));
            }
            carouselAdapter.setPicRatio(styleCardBean.getPicRatio());
            carouselAdapter.setData(carouselList);
            cvTop.setPages(carouselAdapter);

            // Auto play, infinite looping and dots are turned on only for two or more items; a
            // single item is shown without looping or dots.
            if (carouselList.size() > 1) {
                cvTop.startAutoPlay();
                cvTop.setInfinite(true);
                cvTop.setIndicatorsVisibility(View.VISIBLE);
            } else {
                cvTop.setInfinite(false);
                cvTop.setIndicatorsVisibility(View.GONE);
            }
        } else {
            // An empty or null carousel list hides the view even though bindCarousel has just made
            // it visible.
            cvTop.setVisibility(View.GONE);
        }
    }

    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean data) {
        RCImageView ivImage = holder.getView(R.id.iv_image);
        // The logo stroke is transparent when isPzh is set and color_e5 otherwise; the 3_x
        // subclasses call this first.
        ivImage.setStrokeColor(isPzh ? Color.TRANSPARENT : ContextCompat.getColor(holder.getContext(), R.color.color_e5));
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        bindCarousel(holder, data);
        bindMultiChannel(holder, data);
    }


    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        // Only Integer payloads equal to PAYLOAD_1, PAYLOAD_2 or PAYLOAD_3 are handled, and each
        // one is passed to every item of the viewPager2 adapter. Those items then get the payload
        // in their own partial bind; a missing adapter is skipped.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int index = (int) payload;
                    if (index == NewsCardAdapter.PAYLOAD_1 || index == NewsCardAdapter.PAYLOAD_2 || index == NewsCardAdapter.PAYLOAD_3) {
                        ViewPager2 viewPager = holder.getView(R.id.viewPager2);
                        RecyclerView.Adapter adapter = viewPager.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
                        }
                    }
                }
            }
        }
    }

    /** The style values a strip's adapter is built with; kept as its tag, it tells when a rebind needs a new adapter. */
    protected static String styleKey(StyleCardBean card) {
        // For news type 3, typography style 1 and icon size 2 the key is 3_1_2; the underscores
        // keep type 1 with style 12 apart from type 11 with style 2.
        return card.getNewsType() + "_" + card.getTypographyStyles() + "_" + card.getIconSize();
    }

    protected static void remeasurePager(ViewPager2 viewPager2, int position) {
        RecyclerView recyclerView = (RecyclerView) (viewPager2.getChildAt(0));
        // Position indexes the laid-out children of ViewPager2's internal RecyclerView, not
        // adapter items, and nothing happens when no child is there. The page is then measured at
        // its current width with unbounded height.
        View page = recyclerView.getChildAt(position);
        if (page == null) {
            return;
        }
        page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = page.getMeasuredHeight();
        ViewGroup.LayoutParams lp = viewPager2.getLayoutParams();
        // Layout params are set only when the height changes, which avoids a layout request on
        // each call; a pager at 300px whose page measures 420px becomes 420px.
        if (lp.height != h) {
            lp.height = h;
            viewPager2.setLayoutParams(lp);
        }
    }
}
