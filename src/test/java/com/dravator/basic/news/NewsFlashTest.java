/*
 * Robolectric tests of the news-flash list screen reached through its ARouter route, which takes
 * its channel either as a parcelled style card or as a plain string extra. Each test routes to the
 * screen, gets the started activity or intent, and reads items through the inner NewsCardAdapter
 * behind the LRecyclerView wrapper. They cover paging (ten items, then two more, then the end
 * footer), opening an item, a failed request, an empty first page laid out late, and a new intent
 * that restarts from the first page.
 */
package com.dravator.basic.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.detail.NewsFlashActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adapters.NewsCardAdapter;

/** The news-flash list (/news/NewsFlashActivity with a style card): pages of the card's channel, then an item's article. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlashTest extends BackendTestBase {

    @Test
    public void listsTheChannelPageByPageAndOpensAnItem() throws Exception {
        // The style card is parsed from JSON so that only its channelId is set; the route carries
        // it as a parcelable under the key styleCard.
        StyleCardBean card = new Gson().fromJson("{\"channelId\":\"c_flash\"}", StyleCardBean.class);
        ARouter.getInstance().build("/news/NewsFlashActivity").withParcelable("styleCard", card).navigation(RuntimeEnvironment.getApplication());
        NewsFlashActivity flash = openStarted(NewsFlashActivity.class);
        LRecyclerView list = flash.findViewById(R.id.recyclerview);
        // The view's adapter is the LRecyclerViewAdapter wrapper, which adds its own rows, so list
        // positions differ from item positions; counts and items are read from the inner news
        // adapter.
        NewsCardAdapter news = (NewsCardAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        waitFor(() -> news.getItemCount() == 10);
        assertEquals("快讯1", news.getItems().get(0).getTitle());

        // Scrolling to the wrapper's last row asks for the next page: this channel gives 10 items
        // first and 2 more next, so the count reaches 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> news.getItemCount() == 12);
        // A second scroll after the short page brings the footer into view; idling the main looper
        // lets layout run before its end-of-list text is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView footer = (TextView) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals(flash.getString(R.string.list_footer_end), footer.getText().toString());

        // Position 1 on the wrapper is clicked, skipping its first row; the click opens the detail
        // screen with the news item and the card's channel id as extras.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f1", ((NewsItemBean) opened.getParcelableExtra(NewsDetailActivity.NEWS_ITEM)).getId());
        assertEquals("c_flash", opened.getStringExtra("channelId"));
    }

    /**
     * Routes to the flash screen with the channel under the given key: for styleCard it is wrapped
     * in a style card parcelable, and for any other key it goes as a plain string. Returns the
     * intent that navigation started, so a test can build the activity itself and drive its
     * lifecycle.
     */
    private static Intent routed(String key, String channel) {
        if (key.equals("styleCard")) {
            StyleCardBean card = new Gson().fromJson("{\"channelId\":\"" + channel + "\"}", StyleCardBean.class);
            ARouter.getInstance().build("/news/NewsFlashActivity").withParcelable(key, card).navigation(RuntimeEnvironment.getApplication());
        } else {
            ARouter.getInstance().build("/news/NewsFlashActivity").withString(key, channel).navigation(RuntimeEnvironment.getApplication());
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Looks the inner adapter up again on each call, so it can sit inside waitFor conditions while
     * the activity is still loading.
     */
    private static NewsCardAdapter newsOf(NewsFlashActivity flash) {
        return (NewsCardAdapter) ((LRecyclerViewAdapter) ((LRecyclerView) flash.findViewById(R.id.recyclerview)).getAdapter()).getInnerAdapter();
    }

    @Test
    public void routedChannelCodeListsThatChannelAndAFailedRequestEndsTheLoading() throws Exception {
        // Routed by the string key channelCode rather than a style card; this channel's first page
        // has one item.
        NewsFlashActivity flash = Robolectric.buildActivity(NewsFlashActivity.class, routed("channelCode", "zhuanti24h")).setup().get();
        waitFor(() -> newsOf(flash).getItemCount() == 1);
        assertEquals("专题要闻一", newsOf(flash).getItems().get(0).getTitle());

        // Pointing the stored base address at port 1 of the local host makes the next screen's
        // request fail to connect; commit writes the value before that screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RetrofitManager.BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        NewsFlashActivity failed = Robolectric.buildActivity(NewsFlashActivity.class, routed("channelCode", "zhuanti24h")).setup().get();
        EmptyLayout empty = failed.findViewById(R.id.empty_view);
        // The empty layout starts in its loading state; once the failed request ends it, the test
        // requires the no-data state.
        waitFor(() -> empty.getErrorType() != EmptyLayout.NETWORK_LOADING);
        assertEquals(EmptyLayout.NODATA, empty.getErrorType());
    }

    @Test
    public void emptyFirstPageLaidOutAfterItArrivesShowsTheEmptyView() throws Exception {
        ActivityController<NewsFlashActivity> controller = Robolectric.buildActivity(NewsFlashActivity.class, routed("styleCard", "c_none"));
        // The lifecycle is driven step by step without visible(), so the empty first page of
        // c_none can arrive before the list is laid out in a window.
        NewsFlashActivity flash = controller.create().start().postCreate(null).resume().get();
        EmptyLayout empty = flash.findViewById(R.id.empty_view);
        waitFor(() -> empty.getErrorType() == EmptyLayout.NODATA);
        // Making the activity visible only after the empty answer checks that the later layout
        // keeps the list at zero items.
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, newsOf(flash).getItemCount());
    }

    @Test
    public void newIntentListsItsChannelFromTheFirstPage() throws Exception {
        ActivityController<NewsFlashActivity> controller = Robolectric.buildActivity(NewsFlashActivity.class, routed("styleCard", "c_flash")).setup();
        NewsFlashActivity flash = controller.get();
        LRecyclerView list = flash.findViewById(R.id.recyclerview);
        waitFor(() -> newsOf(flash).getItemCount() == 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> newsOf(flash).getItemCount() == 12);

        // The new intent switches to another channel after the old one had paged to 12; the count
        // must drop to 10 with the new channel's first title, and a scroll must fetch its second
        // page again.
        controller.newIntent(routed("styleCard", "tc_flat"));
        waitFor(() -> newsOf(flash).getItemCount() == 10);
        assertEquals("专题列表1", newsOf(flash).getItems().get(0).getTitle());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> newsOf(flash).getItemCount() == 12);
    }
}
