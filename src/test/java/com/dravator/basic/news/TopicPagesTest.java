/*
 * Robolectric tests of the topic pages: fragments built from ARouter routes with a topic detail
 * parcel, or a full detail JSON, plus a source channel id, attached to a bare FragmentActivity.
 * The channel page is checked for its header text, one chip and one content block per channel, and
 * item clicks that open the detail screen. The flat page is checked for paging, refresh, and
 * opening an item that carries the source channel. openedItemId is the shared way to click a row
 * and learn which item the detail screen received.
 */
package com.dravator.basic.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.model.response.topic.TopicDetailResult;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.widget.TopicView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import adapters.NewsCardAdapter;

/** The topic pages, opened by their routes with the topic's detail as the larger program hands it. */
@RunWith(RobolectricTestRunner.class)
public class TopicPagesTest extends BackendTestBase {

    /**
     * The detail parcel holds only the topic id, parsed from JSON; fromChannelId is c_home here,
     * and it returns as the channelId extra of opened items.
     */
    private static Fragment open(String path, String topicId) {
        TopicDetailResult detail = new Gson().fromJson("{\"id\":\"" + topicId + "\"}", TopicDetailResult.class);
        Fragment page = (Fragment) ARouter.getInstance().build(path).withParcelable("topicDetail", detail)
                .withString("fromChannelId", "c_home").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Clicks the row, reads the next started intent, and asserts it targets the detail screen
     * before returning the id of the item it carries.
     */
    private static String openedItemId(View row) {
        row.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        return ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId();
    }

    @Test
    public void channelPageShowsHeaderChipsAndOneBlockPerChannel() throws Exception {
        View page = open("/news/TopicDetailWithChannel2Fragment", "t1").requireView();
        LinearLayout blocks = page.findViewById(R.id.container);
        // One block per channel is added to the container once the topic loads, so two channels
        // give two children.
        waitFor(() -> blocks.getChildCount() == 2);
        // Advancing the looper 600 milliseconds lets delayed work run before the header text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(((TextView) page.findViewById(R.id.end_tv_desc)).getText().toString().endsWith("城市更新的报道汇总"));
        RecyclerView chips = page.findViewById(R.id.rvChildChannel);
        assertEquals(2, chips.getAdapter().getItemCount());
        // After the window is laid out, each chip's size must equal its measured size.
        Screen.layOut(page.getRootView());
        for (int i = 0; i < 2; i++) { // whole chips: laid out at the size they measure, beside their margins
            View chip = chips.getChildAt(i);
            assertEquals(chip.getMeasuredWidth() + "x" + chip.getMeasuredHeight(), chip.getWidth() + "x" + chip.getHeight());
        }

        TopicView cards = (TopicView) blocks.getChildAt(0);
        assertEquals("要闻", cards.titleView.getText().toString());
        // The block's list is measured and laid out at 1000 by 2000 so its rows exist as children
        // to click.
        cards.getRecyclerView().measure(0, 0);
        cards.getRecyclerView().layout(0, 0, 1000, 2000);
        assertEquals(2, cards.getRecyclerView().getAdapter().getItemCount());
        assertEquals("tp1", openedItemId(cards.getRecyclerView().getChildAt(0)));

        // The second block's first cell opens tp3, while the first block's first row opened tp1.
        RecyclerView grid = ((TopicView) blocks.getChildAt(1)).getRecyclerView();
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals("tp3", openedItemId(grid.getChildAt(0)));
    }

    @Test
    public void channelPageOfAnUnknownTopicShowsTheEmptyView() throws Exception {
        View page = open("/news/TopicDetailWithChannel2Fragment", "none").requireView();
        waitFor(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void channelPageFromADetailJsonWithoutItsHeaderStillShowsItsChannels() throws Exception {
        StringBuilder items = new StringBuilder();
        // Builds eight items, tp1 to tp8, with a comma before each except the first; both channels
        // below reuse the same list.
        for (int i = 1; i <= 8; i++) items.append(i > 1 ? "," : "").append("{\"id\":\"tp").append(i).append("\",\"title\":\"要闻").append(i).append("\"}");
        TopicDetailJsonResponse json = new Gson().fromJson("{\"channelList\":["
                + "{\"id\":\"tc_news\",\"name\":\"要闻\",\"topicGroupType\":1,\"contentList\":[" + items + "]},"
                + "{\"id\":\"tc_grid\",\"name\":\"图集\",\"topicGroupType\":2,\"contentList\":[" + items + "]}]}",
                TopicDetailJsonResponse.class);
        // This route gets topicDetailJson with channels but no header instead of topicDetail, and
        // the container holds two blocks right after commitNow with no waiting.
        Fragment page = (Fragment) ARouter.getInstance().build("/news/TopicDetailWithChannel2Fragment")
                .withParcelable("topicDetailJson", json).navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View view = page.requireView();
        assertEquals(2, ((LinearLayout) view.findViewById(R.id.container)).getChildCount());
        RecyclerView chips = view.findViewById(R.id.rvChildChannel);
        Screen.layOut(view.getRootView());
        // The second chip shows the second channel's name.
        assertEquals("图集", ((TextView) chips.getChildAt(1)).getText().toString());
    }

    @Test
    public void flatPageLoadsPagesOnRefreshesAndOpensAnItem() throws Exception {
        View page = open("/news/TopicDetailWithoutChannelFragment", "t2").requireView();
        LRecyclerView list = page.findViewById(R.id.recyclerview);
        LRecyclerViewAdapter rows = (LRecyclerViewAdapter) list.getAdapter();
        NewsCardAdapter news = (NewsCardAdapter) rows.getInnerAdapter();
        waitFor(() -> news.getItemCount() == 10);
        // The wrapper holds one header view, and the summary text read next sits in the page's
        // header.
        assertEquals(1, rows.getHeaderViewsCount());
        assertEquals("「摘要」防汛报道", ((TextView) page.findViewById(R.id.end_tv_desc)).getText().toString());

        // Scrolling to the wrapper's last row fetches the second page, taking the count from 10 to
        // 12.
        list.scrollToPosition(rows.getItemCount() - 1);
        waitFor(() -> news.getItemCount() == 12);
        assertEquals("专题列表12", news.getItems().get(11).getTitle());

        // Refresh reloads from the first page, so the count goes back to 10 before an item is
        // opened.
        list.refresh();
        waitFor(() -> news.getItemCount() == 10);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 on the wrapper is the first news item, tf1, after two leading rows, one of
        // them the header counted above.
        View first = list.getLayoutManager().findViewByPosition(2);
        first.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tf1", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());
        assertEquals("c_home", opened.getStringExtra("channelId"));
    }
}
