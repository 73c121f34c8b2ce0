/*
 * Binds the second multi-channel carousel card type, pairing a horizontal indicator list with a
 * ViewPager2 whose pages come from the same PhotoCarouselCardBean list, without the night-mode
 * background step of the first variant. Adapters, layout manager, decoration and the page callback
 * are set up once per view; later binds on a recycled view only replace the lists. A tag on the
 * pager holds the last bound item so a different card starts again at the first page. Each page
 * selection resizes the pager to the selected page's measured height.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import decoration.SpaceItemDecoration2;

import adapters.NewsCardAdapter;
import adapters.PhotoCarouselAdapter2;
import adapters.PhotoCarouselPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import helper.NewsJumpHelper;

public class NewsMultiChannel2Holder extends NewsMultiChannelV2BaseHolder{
    public NewsMultiChannel2Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean item) {
        super.bindMultiChannel(holder, item);
        StyleCardBean styleCardBean = item.getStyleCardBean();
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.
                getPhotoCarouselCardBeans();
        // A missing list behaves as empty, which hides the carousel and returns before the tag is
        // written.
        if (photoCarouselCardBeans == null) {
            photoCarouselCardBeans = new ArrayList<>();
        }
        ViewPager2 viewPager2 = holder.getView(R.id.viewPager2);
        RecyclerView rvIndicator = holder.getView(R.id.rvIndicator);
        if (photoCarouselCardBeans.isEmpty()) {
            viewPager2.setVisibility(View.GONE);
            rvIndicator.setVisibility(View.GONE);
            return;
        }
        rvIndicator.setVisibility(View.VISIBLE);
        viewPager2.setVisibility(View.VISIBLE);
        Context context = holder.getContext();
        // Guarded so that repeated binds of the same view neither replace the layout manager nor
        // add more decorations.
        if (rvIndicator.getLayoutManager() == null) {
            rvIndicator.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
        if(rvIndicator.getItemDecorationCount() == 0){
            rvIndicator.addItemDecoration(new SpaceItemDecoration2(context));
        }
        PhotoCarouselAdapter2 adapter;
        if (rvIndicator.getAdapter() == null) {
            adapter = new PhotoCarouselAdapter2(styleCardBean.getNewsType(),
                    styleCardBean.getTypographyStyles(), styleCardBean.getIconSize());
            // A tap on the current tab opens the channel when its resource type is 1; a tap on
            // another tab selects that page instead.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (position == viewPager2.getCurrentItem()) {
                    PhotoCarouselCardBean cardBean = (PhotoCarouselCardBean) adapter1.getItem(position);
                    if (cardBean.getResourceType() == 1) {
                        NewsJumpHelper.jumpToChannel(context, cardBean.getChannelCode());
                    }
                } else {
                    viewPager2.setCurrentItem(position);
                }
            });
            rvIndicator.setAdapter(adapter);
        } else {
            adapter = (PhotoCarouselAdapter2) rvIndicator.getAdapter();
        }
        adapter.setList(photoCarouselCardBeans);

        RecyclerView.Adapter<?> pageAdapter = viewPager2.getAdapter();
        if (pageAdapter == null) {
            // User swipes are off, so only the indicator or code can change the page.
            viewPager2.setUserInputEnabled(false);
            // With the offscreen limit equal to the page count all pages stay built, so the height
            // update can find the selected page by child index.
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            PhotoCarouselPagerAdapter photoCarouselPagerAdapter = new PhotoCarouselPagerAdapter(photoCarouselCardBeans);
            photoCarouselPagerAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.fl_more && position == viewPager2.getCurrentItem()) {
                    // Looked up through the indicator adapter, which holds the same list, so
                    // positions match the pager's.
                    PhotoCarouselCardBean cardBean = adapter.getItem(position);
                    if (cardBean.getResourceType() == 1) {
                        NewsJumpHelper.jumpToChannel(context, cardBean.getChannelCode());
                    }
                }
            });
            viewPager2.setAdapter(photoCarouselPagerAdapter);
            // Added only when the pager adapter is first created, so rebinding does not register
            // duplicate callbacks.
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Keeps the indicator's highlighted tab in step with the page shown.
                    adapter.setSelectedIndex(position);
                    updateHeight(position);
                }

                private void updateHeight(int position) {
                    // The pager's first child is its internal RecyclerView, whose children are the
                    // page views.
                    RecyclerView recyclerView = (RecyclerView) (viewPager2.getChildAt(0));
                    recyclerView.post(() -> updatePagerHeight(recyclerView, position, viewPager2));
                }

                private static void updatePagerHeight(RecyclerView recyclerView, int position,
                                                      ViewPager2 viewPager) {
                    // A page not currently attached leaves the pager height unchanged.
                    View last = recyclerView.getChildAt(position);
                    if (last == null) {
                        return;
                    }
                    // Measuring at the exact current width with unspecified height gives the
                    // height the page needs; for a page needing 380 px in a 500 px pager the
                    // height becomes 380.
                    last.measure(View.MeasureSpec.makeMeasureSpec(last.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int h = last.getMeasuredHeight();

                    ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
                    // Params are written back only on a real change to avoid needless relayouts.
                    if (lp.height != h) {
                        lp.height = h;
                        viewPager.setLayoutParams(lp);
                    }
                }
            });
        } else {
            ((PhotoCarouselPagerAdapter) pageAdapter).setList(photoCarouselCardBeans);
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            // Comparison is by reference, so only binding a different item object resets the
            // selection to the first tab.
            if (viewPager2.getTag(R.id.viewPager2) != item) {
                adapter.setSelectedIndex(0);
            }
            // On a recycled holder, the lists are swapped in place and the card's selection is
            // reapplied once layout has run, with the page height measured again.
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(adapter.getSelectedIndex());
                remeasurePager(viewPager2, adapter.getSelectedIndex());
            });
        }
        // Written on every non-empty bind so the next bind can tell whether the card changed.
        viewPager2.setTag(R.id.viewPager2, item);
    }
}
