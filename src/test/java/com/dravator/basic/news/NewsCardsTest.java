/*
 * Robolectric tests of NewsCardAdapter inside NewsFlashActivity. Each test navigates the
 * news-flash route with a StyleCardBean whose only field is a channelId on the test backend. It
 * waits until the adapter holds that channel's items and idles the main looper so rows are laid
 * out. It then reads each card's views by layout position. Position 0 of the LRecyclerView is its
 * header, so item n sits at layout position n. Taps are checked through the intent recorded on the
 * application's shadow: its target class, its parcelable item, or its web_url extra.
 */
package com.dravator.basic.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.main.activity.LeaderDetailActivity;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.detail.NewsFlashActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.NewsCardAdapter;
import adapters.PhotoCarouselAdapter2;
import routes.RouteUrls;

/** A news list hosting NewsCardAdapter (the news-flash list) shows each item in the card its data picks, and opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsCardsTest extends BackendTestBase {

    @Test
    public void showsEachCardTypeAndOpensItsItem() throws Exception {
        // Only channelId is set. c_cards is the channel holding one item of each card type under
        // test.
        StyleCardBean card = new Gson().fromJson("{\"channelId\":\"c_cards\"}", StyleCardBean.class);
        ARouter.getInstance().build("/news/NewsFlashActivity").withParcelable("styleCard", card).navigation(RuntimeEnvironment.getApplication());
        NewsFlashActivity flash = openStarted(NewsFlashActivity.class);
        LRecyclerView list = flash.findViewById(R.id.recyclerview);
        // The LRecyclerView's adapter wraps the real one. getInnerAdapter unwraps it, so the count
        // excludes header and footer.
        NewsCardAdapter news = (NewsCardAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // The channel has 7 items, shown at layout positions 1 to 7 after the header.
        waitFor(() -> news.getItemCount() == 7);
        // Idling the main looper runs the pending layout, so the first visible rows exist for
        // findViewByPosition.
        shadowOf(Looper.getMainLooper()).idle();

        // advert with pictures: the first picture at its ratio, with the advert's label
        View picture = list.getLayoutManager().findViewByPosition(1);
        ImageView image = picture.findViewById(R.id.iv_news_pic);
        // The picture is sized at 2:1. For example, a width of 1000 gives a height of 500, and
        // integer division rounds an odd width down.
        assertEquals(image.getLayoutParams().width / 2, image.getLayoutParams().height);
        assertEquals("推广", ((TextView) picture.findViewById(R.id.tv_label)).getText().toString());

        // advert with a video: the default label; a tap on the video opens the item like a tap on the row
        View video = list.getLayoutManager().findViewByPosition(2);
        assertEquals("广告", ((TextView) video.findViewById(R.id.tv_label)).getText().toString());
        ((AdvertVideoPlayer) video.findViewById(R.id.video_view)).getSurface_container().performClick();
        // Started intents are read from the application's shadow, one removed per call.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a2", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());

        // topic: its title over a grid of its content; a tap opens that content item
        list.scrollToPosition(3);
        // Scrolling and then idling lets the layout pass run. findViewByPosition returns null for
        // positions not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View topic = list.getLayoutManager().findViewByPosition(3);
        assertEquals("城市专题", ((TextView) topic.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView grid = topic.findViewById(R.id.recycler_view);
        // Grid position 1 is the topic's second content item, t1b.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("t1b", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());

        // multi-channel card (news type 1): its title, a tab per channel; a tap on another tab turns to its photo
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        View channels = list.getLayoutManager().findViewByPosition(4);
        assertEquals("城市频道", ((TextView) channels.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView tabs = channels.findViewById(R.id.rvIndicator);
        // There are three channel tabs. Tapping tab 2 should move the ViewPager2 to page 2 and
        // mark index 2 selected in the tab adapter.
        assertEquals(3, tabs.getAdapter().getItemCount());
        tabs.getLayoutManager().findViewByPosition(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager2) channels.findViewById(R.id.viewPager2)).getCurrentItem());
        assertEquals(2, ((PhotoCarouselAdapter2) tabs.getAdapter()).getSelectedIndex());

        // multi-channel card of type 3, layout 2: its channels in a grid of rowNum columns, no pages
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        View grid3 = list.getLayoutManager().findViewByPosition(5);
        RecyclerView channelGrid = grid3.findViewById(R.id.rvIndicator);
        // A span count of 3 with 4 channels gives two grid rows, the second holding one channel.
        // The photo pager is hidden for this layout.
        assertEquals(3, ((GridLayoutManager) channelGrid.getLayoutManager()).getSpanCount());
        assertEquals(4, channelGrid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid3.findViewById(R.id.viewPager2).getVisibility());

        // multi-channel card of type 4: pages of two rows of rowNum channels, a dot a page following the pages
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        View paged = list.getLayoutManager().findViewByPosition(6);
        ViewPager2 channelPages = paged.findViewById(R.id.viewPager2_channel);
        // The channel pager has two pages. Turning to page 1 and idling should move the circle
        // indicator's selection to 1.
        assertEquals(2, channelPages.getAdapter().getItemCount());
        channelPages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((CircleNavigator) ((MagicIndicator) paged.findViewById(R.id.indicator)).getNavigator()).getSelected());

        // leader card: its title, the first two leaders, its photos below them
        list.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        View leaders = list.getLayoutManager().findViewByPosition(7);
        assertEquals("领导活动", ((TextView) leaders.findViewById(R.id.tv_title)).getText().toString());
        // The top list holds the first two leaders, and the bottom list holds two photos.
        assertEquals(2, ((RecyclerView) leaders.findViewById(R.id.recylcer)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) leaders.findViewById(R.id.rv_bottom)).getAdapter().getItemCount());
    }

    /** The news-flash list of a seeded channel, its first page shown. */
    private LRecyclerView openList(String channelId, int items) throws Exception {
        // The style card is built from JSON with just the channel id, as in the first test.
        StyleCardBean card = new Gson().fromJson("{\"channelId\":\"" + channelId + "\"}", StyleCardBean.class);
        ARouter.getInstance().build("/news/NewsFlashActivity").withParcelable("styleCard", card).navigation(RuntimeEnvironment.getApplication());
        LRecyclerView list = openStarted(NewsFlashActivity.class).findViewById(R.id.recyclerview);
        NewsCardAdapter news = (NewsCardAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // The caller gives the expected item count. The looper is idled afterwards so the first
        // rows are laid out before the list is returned.
        waitFor(() -> news.getItemCount() == items);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void lifeCircleCardShowsUsersAndTopicsAndOpensTheirPages() throws Exception {
        // Each of these channels holds one item, found at layout position 1 after the header.
        View circle = openList("c_life", 1).getLayoutManager().findViewByPosition(1);
        RecyclerView users = circle.findViewById(R.id.rl_user_list);
        assertEquals("阿拉坦", ((TextView) users.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView topics = circle.findViewById(R.id.rl_life_circle_list);
        topics.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Topic pages open as web pages. TOPIC_DETAIL is a format string filled with the topic id,
        // here ct3, and the URL travels in the web_url extra.
        assertEquals(String.format(RouteUrls.TOPIC_DETAIL, "ct3"), opened.getStringExtra("web_url"));
        circle.findViewById(R.id.tv_into_life_circle).performClick();
        // The link into the circle opens the fixed LIFE_CIRCLE URL through the same extra.
        assertEquals(RouteUrls.LIFE_CIRCLE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("web_url"));
    }

    @Test
    public void topicStripShowsItsContentAndOpensAnItem() throws Exception {
        View strip = openList("c_strip", 1).getLayoutManager().findViewByPosition(1);
        assertEquals("两会专题", ((TextView) strip.findViewById(R.id.tv_title)).getText().toString());
        View second = ((RecyclerView) strip.findViewById(R.id.rv_topic)).getLayoutManager().findViewByPosition(1);
        // Position 1 is the strip's second item. Its source text and then its id, ts1b, are
        // checked.
        assertEquals("新闻中心", ((TextView) second.findViewById(R.id.tv_source)).getText().toString());
        second.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ts1b", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());
    }

    @Test
    public void leaderCardOpensTheTappedLeadersPage() throws Exception {
        View card = openList("c_leader", 1).getLayoutManager().findViewByPosition(1);
        RecyclerView leaders = card.findViewById(R.id.recylcer);
        View second = leaders.getLayoutManager().findViewByPosition(1);
        assertEquals("刘芳", ((TextView) second.findViewById(R.id.tv_user_name)).getText().toString());
        second.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LeaderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // LeaderDetailActivity receives the tapped leader as the LEADER_DATA parcelable, and its
        // id ld1b matches the second row.
        assertEquals("ld1b", ((LeaderBean) opened.getParcelableExtra("LEADER_DATA")).getId());
    }
}
