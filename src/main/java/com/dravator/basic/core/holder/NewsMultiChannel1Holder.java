/*
 * Binds a multi-channel carousel card: a horizontal indicator list of channels above a ViewPager2
 * with one page per channel, both fed from the card's same PhotoCarouselCardBean list. Since
 * holders are recycled, adapters, layout manager, decoration and page callback are created only
 * the first time a view is bound; later binds just swap in the new list. The bound item is stored
 * as a tag on the pager so a rebind can tell whether the card changed and reset the selection to
 * the first page. After each page change, the pager's height is set to the measured height of the
 * selected page.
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

import ok.AppModeChecker;

import helper.NewsJumpHelper;

public class NewsMultiChannel1Holder extends NewsMultiChannelV2BaseHolder {
    public NewsMultiChannel1Holder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean item) {
        super.bindMultiChannel(holder, item);

        // The background is only set in night mode; in day mode the holder's existing background
        // is left as it is.
        if (AppModeChecker.isNightMode()) {
            holder.itemView.setBackgroundResource(R.color.color_fa);
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.
                getPhotoCarouselCardBeans();
        // A null list is treated as empty, which hides both the pager and indicator and returns
        // before the tag is updated.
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
        // These guards keep a recycled holder from stacking a second layout manager or decoration
        // on each bind.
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
            // Tapping the already-selected tab opens its channel when its resource type is 1;
            // tapping any other tab only switches the page.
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
            // Swiping is disabled, so pages change only through the indicator or setCurrentItem.
            viewPager2.setUserInputEnabled(false);
            // Keeping as many offscreen pages as there are items keeps every page built, which the
            // height update relies on when it looks a page up by child index.
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            PhotoCarouselPagerAdapter photoCarouselPagerAdapter = new PhotoCarouselPagerAdapter(photoCarouselCardBeans);
            photoCarouselPagerAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.fl_more && position == viewPager2.getCurrentItem()) {
                    // The indicator adapter holds the same list as the pager, so the same position
                    // yields the same card.
                    PhotoCarouselCardBean cardBean = adapter.getItem(position);
                    if (cardBean.getResourceType() == 1) {
                        NewsJumpHelper.jumpToChannel(context, cardBean.getChannelCode());
                    }
                }
            });
            viewPager2.setAdapter(photoCarouselPagerAdapter);
            // Registered only once per pager; the captured indicator adapter stays valid because
            // later binds reuse it rather than creating another.
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    adapter.setSelectedIndex(position);
                    updateHeight(position);
                }

                public final void updateHeight(int position) {
                    // ViewPager2's first child is its internal RecyclerView holding the page
                    // views.
                    RecyclerView recyclerView = (RecyclerView) (viewPager2.getChildAt(0));
                    recyclerView.post(() -> updatePagerHeight(recyclerView, position, viewPager2));
                }

                public static void updatePagerHeight(RecyclerView recyclerView, int position,
                                                      ViewPager2 viewPager) {
                    // If no page view is attached at that index, the current height is kept.
                    View last = recyclerView.getChildAt(position);
                    if (last == null) {
                        return;
                    }
                    // Exact current width with unspecified height yields the page's natural
                    // height; for example a page needing 420 px in a 300 px pager sets the height
                    // to 420.
                    last.measure(View.MeasureSpec.makeMeasureSpec(last.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int h = last.getMeasuredHeight();

                    ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
                    // Layout params are reapplied only when the height changed, avoiding an extra
                    // layout pass.
                    if (lp.height != h) {
                        lp.height = h;
                        viewPager.setLayoutParams(lp);
                    }
                }
            });
        } else {
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            ((PhotoCarouselPagerAdapter) pageAdapter).setList(photoCarouselCardBeans);
            // The tag check compares references: a different item resets the selection to the
            // first tab, while rebinding the same item keeps its selection.
            if (viewPager2.getTag(R.id.viewPager2) != item) {
                adapter.setSelectedIndex(0);
            }
            // On rebind, the existing adapters get the new list. The card's selection is restored
            // after the list update has been laid out, with the page height measured again.
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(adapter.getSelectedIndex());
                remeasurePager(viewPager2, adapter.getSelectedIndex());
            });
        }
        // Stored after every non-empty bind so the next bind can compare against it.
        viewPager2.setTag(R.id.viewPager2, item);
    }
}
