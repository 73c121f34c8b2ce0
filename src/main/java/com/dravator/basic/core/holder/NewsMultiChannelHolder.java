/*
 * Binds a card that shows channel cards four to a page in a CarouselView3, with indicator dots and
 * a more button. getCardBeanList builds the pages, and bindData hands them to a
 * MultiChannelCardPagerAdapter that is created once per pager and afterwards only refreshed. The
 * more button reports the page shown at click time to that adapter.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.carousel.CarouselView3;

import adapters.MultiChannelCardPagerAdapter;
import adapters.NewsCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsMultiChannelHolder extends NewsCardViewHolder {
    public NewsMultiChannelHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    // Splits the channel cards into pages of four
    private List<List<PhotoCarouselCardBean>> getCardBeanList(NewsItemBean data) {
        int size = 4;
        List<List<PhotoCarouselCardBean>> channelCardList = new ArrayList<>();
        if (data == null) return channelCardList;
        StyleCardBean styleCardBean = data.getStyleCardBean();
        if (styleCardBean == null) return channelCardList;
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        if (photoCarouselCardBeans == null || photoCarouselCardBeans.isEmpty()) return channelCardList;
        int dataSize = photoCarouselCardBeans.size();
        // Each group is a copy of its subList slice, so it does not depend on the card's list; 10
        // items give groups of 4, 4 and 2. A null card, null style or empty list gives no pages.
        for (int start = 0; start < dataSize; start += size) {
            int end = Math.min(start + size, dataSize);
            List<PhotoCarouselCardBean> group = new ArrayList<>(photoCarouselCardBeans.subList(start, end));
            channelCardList.add(group);
        }
        return channelCardList;

    }


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        CarouselView3 carouselView3 = holder.getView(R.id.cl_viewPage);
        List<List<PhotoCarouselCardBean>> cardBeanList = getCardBeanList(data);
        ViewPager2 viewPager2 = carouselView3.findViewById(R.id.viewPager2_carousel);
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        MultiChannelCardPagerAdapter pagerAdapter;
        if (adapter == null) {
            pagerAdapter = new MultiChannelCardPagerAdapter(cardBeanList);
            carouselView3.setPages(pagerAdapter);
        } else {
            pagerAdapter = (MultiChannelCardPagerAdapter) adapter;
            pagerAdapter.setData(cardBeanList);
            // A recycled row goes back to the first page, so it does not keep a page index from
            // the previous card.
            viewPager2.setCurrentItem(0);
        }
        // The current page is read when the button is clicked, not when it is bound.
        holder.getView(R.id.fl_more).setOnClickListener(v -> pagerAdapter.onMoreClick(carouselView3.getContext(), viewPager2.getCurrentItem()));
        // Dots are shown only with two or more pages, that is with five or more channel items.
        if (cardBeanList.size() > 1) {
            carouselView3.setIndicatorsVisibility(View.VISIBLE);
            carouselView3.setIndicatorColors(ContextCompat.getColor(carouselView3.getContext(), R.color.black_p20), AppThemeInstance.getInstance().getThemeColor());
        } else {
            carouselView3.setIndicatorsVisibility(View.GONE);
        }

    }
}
