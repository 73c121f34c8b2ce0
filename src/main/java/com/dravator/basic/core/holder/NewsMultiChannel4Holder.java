/*
 * Binds a multi-channel card that pages its channel items through an inner ViewPager2 with a dot
 * indicator. getChannelList cuts the items into pages, using one column for typography style 3 and
 * two otherwise, times the card's row number. Each bind gives those pages to a new
 * ChannelPagerAdapter. Unlike the 3_x holders, it does not call the base bindMultiChannel, so the
 * logo's stroke color is not set here. The dot indicator is shown and bound to the pager only when
 * there is more than one page.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import density.DensityUtils;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import adapters.ChannelPagerAdapter;
import adapters.NewsCardAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import ti.PagerIndicatorBinder;

public class NewsMultiChannel4Holder extends NewsMultiChannelV2BaseHolder {

    public NewsMultiChannel4Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    // Splits the items into pages of columnNum * rowNum each
    private List<List<PhotoCarouselCardBean>> getChannelList(int columnNum, int rowNum, List<PhotoCarouselCardBean> carouselCardBeans) {
        List<List<PhotoCarouselCardBean>> newsMultiChannels = new ArrayList<>();
        List<PhotoCarouselCardBean> sources = new ArrayList<>();
        int count = columnNum * rowNum;
        for (int i = 0; i < carouselCardBeans.size(); i++) {
            // A new page starts at every multiple of count: with 2 columns and 5 rows count is 10,
            // so 23 items make pages of 10, 10 and 3; an empty input returns no pages.
            if (i % count == 0) {
                sources = new ArrayList<>();
                newsMultiChannels.add(sources);
            }
            sources.add(carouselCardBeans.get(i));
        }
        return newsMultiChannels;
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean data) {
        StyleCardBean styleCardBean = data.getStyleCardBean();

        ImageView ivImage = holder.getView(R.id.iv_image);
        Glide.with(holder.getContext()).load(styleCardBean.getLogo()).into(ivImage);

        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        if (photoCarouselCardBeans == null) {
            photoCarouselCardBeans = new ArrayList<>();
        }
        ViewPager2 viewPager = holder.getView(R.id.viewPager2);
        LinearLayout llNavContainer = holder.getView(R.id.ll_nav_container);
        if (photoCarouselCardBeans.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            llNavContainer.setVisibility(View.GONE);
        } else {
            llNavContainer.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);

            int rowNum = styleCardBean.getRowNum();
            // A row number of 0 falls back to 5, as in NewsMultiChannel3_2Holder.
            if (rowNum == 0) rowNum = 5;
            int typographyStyles = styleCardBean.getTypographyStyles();
            ViewPager2 viewPager2 = holder.findViewById(R.id.viewPager2_channel);
            // Up to five pages on each side of the current one are kept built, and nested
            // scrolling is turned off on ViewPager2's internal RecyclerView, which is its first
            // child.
            viewPager2.setOffscreenPageLimit(5);
            viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
            MagicIndicator indicator = holder.findViewById(R.id.indicator);
            // For typography style 3 with the default 5 rows each page holds 5 items, so 7 items
            // give two pages of 5 and 2; other styles hold 10 per page.
            List<List<PhotoCarouselCardBean>> channelList = getChannelList(typographyStyles == 3 ? 1 : 2, rowNum, photoCarouselCardBeans);
            ChannelPagerAdapter channelPagerAdapter = new ChannelPagerAdapter(typographyStyles, rowNum, channelList);
            viewPager2.setAdapter(channelPagerAdapter);
            viewPager2.setVisibility(View.VISIBLE);
            if (channelList.size() > 1) {
                indicator.setVisibility(View.VISIBLE);

                CircleNavigator circleNavigator = new CircleNavigator(holder.getContext());
                circleNavigator.setCircleCount(channelList.size());
                // The dots are 2dp in radius, drawn in the app theme color for the current page
                // and in a fixed color for the others.
                circleNavigator.setRadius((int) DensityUtils.dpToPx(holder.getContext(), 2.0F));
                circleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
                circleNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
                indicator.setNavigator(circleNavigator);

                PagerIndicatorBinder.bind(indicator, viewPager2);
            } else {
                // With a single page no dots are shown, so a card whose items fit on one page has
                // no indicator.
                indicator.setVisibility(View.GONE);
            }
        }

    }

}
