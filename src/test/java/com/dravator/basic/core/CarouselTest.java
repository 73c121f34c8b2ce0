/*
 * Each test builds a bare AppCompatActivity, makes a CommonCarouselView its content, feeds it news
 * items parsed from JSON, and then advances the main looper's clock to watch the carousel turn.
 * Assertions read the view's exposed children directly: the bottom indicator, the style-six texts,
 * the inner ViewPager2 and the progress recycler. Opening an article is checked through the next
 * activity that Robolectric recorded as started.
 */
package com.dravator.basic.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.widget.carousel.CommonCarouselView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The news header carousel as the home and topic pages hold it (those pages are not in the build yet): titles and
 * number, turning every 5 s, a tap opening the item's article.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

    /**
     * Three items in a fixed order, a1 then a2 then a3; the turning checks rely on the second
     * title and id coming right after the first.
     */
    private static List<NewsItemBean> items() {
        return Arrays.asList(new Gson().fromJson("[{\"id\":\"a1\",\"contentType\":1,\"title\":\"公园开放\"},"
                + "{\"id\":\"a2\",\"contentType\":1,\"title\":\"地铁开通\"},{\"id\":\"a3\",\"contentType\":1,\"title\":\"图书馆\"}]", NewsItemBean[].class));
    }

    /**
     * The carousel becomes the content view before setData, so it is attached when data arrives,
     * and the final idle runs posted work so the first page is bound before any assertion.
     */
    private static CommonCarouselView<NewsItemBean> show(int style) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonCarouselView<NewsItemBean> carousel = new CommonCarouselView<>(host);
        host.setContentView(carousel);
        carousel.setData(host, items(), style);
        shadowOf(Looper.getMainLooper()).idle();
        return carousel;
    }

    @Test
    public void titleCarouselTurnsAndOpensTheTappedArticle() {
        CommonCarouselView<NewsItemBean> carousel = show(1);
        assertEquals(View.VISIBLE, carousel.bottomIndicator.getVisibility());
        assertEquals("公园开放", ((TextView) carousel.bottomIndicator.getChildAt(0)).getText().toString());
        // 5100 ms is just past one 5 s period, so exactly one turn happens: the title moves from
        // 公园开放 to 地铁开通 and the count from 1/3 to 2/3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals("地铁开通", ((TextView) carousel.bottomIndicator.getChildAt(0)).getText().toString());
        assertEquals("2/3", ((TextView) carousel.bottomIndicator.getChildAt(1)).getText().toString());

        ViewPager2 pager = carousel.carousel.findViewById(com.dravator.basic.core.R.id.viewPager2_carousel);
        // ViewPager2's first child is its internal RecyclerView; clicking the holder at the
        // current item taps the page on screen, which must start NewsDetailActivity carrying item
        // a2.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a2", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());
    }

    @Test
    public void styleSixCountsPagesAndSingleItemDoesNotTurn() {
        CommonCarouselView<NewsItemBean> carousel = show(6);
        assertEquals("1/3", carousel.indexStyleSixText.getText().toString());
        assertEquals("公园开放", carousel.titleStyleSixText.getText().toString());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonCarouselView<NewsItemBean> single = new CommonCarouselView<>(host);
        host.setContentView(single);
        // A one-item list in style 3: after 6000 ms, more than one period, auto-play is still off
        // and the adapter holds just that one item.
        single.setData(host, items().subList(0, 1), 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(false, single.carousel.isAutoPlaying());
        assertEquals(1, single.adapter.getItemCount());
    }

    @Test
    public void progressStyleTurnsWhenTheSegmentFills() {
        CommonCarouselView<NewsItemBean> carousel = show(9);
        ViewPager2 pager = carousel.carousel.findViewById(com.dravator.basic.core.R.id.viewPager2_carousel);
        // Positions are compared through getRealPosition rather than as raw pager positions, so
        // the check holds wherever the pager starts.
        int first = carousel.adapter.getRealPosition(pager.getCurrentItem());
        // In this style the carousel's own auto-play is off; turning comes from the progress row,
        // which holds one segment per item.
        assertEquals(false, carousel.carousel.isAutoPlaying());
        assertEquals(3, carousel.progressRecycler.adapter.getItemCount());
        // 3600 ms lets one segment fill, so the item index must have moved on by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(first + 1, carousel.adapter.getRealPosition(pager.getCurrentItem()));
    }
}
