package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.search.fragment.SearchNewsShortVideoFragment;

import common.NewsListCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Short-video search results: a grid of the channel's videos whose titles hold the key; a tap opens the pager. */
@RunWith(RobolectricTestRunner.class)
public class SearchShortVideoTest extends com.dravator.basic.BackendTestBase {
    private SearchNewsShortVideoFragment search(String key) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchNewsShortVideoFragment fragment = SearchNewsShortVideoFragment.newInstance("c_video", "video", key, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.emptyLayout.getErrorType() != 2);
        return fragment;
    }

    @Test
    public void resultsHoldTheKeyAndATapHandsThemToThePager() throws Exception {
        SearchNewsShortVideoFragment fragment = search("草原");
        assertEquals(2, fragment.adapter.getItemCount());
        fragment.itemClick(1, fragment.adapter.getItems().get(1), null);
        assertEquals("v2", ((NewsItemBean) NewsListCache.INSTANCE.getNewsList().get(1)).getId());
    }

    @Test
    public void anEmptyKeyListsTheWholeChannelAndNoMatchShowsTheEmptyState() throws Exception {
        assertEquals(3, search("").adapter.getItemCount());
        SearchNewsShortVideoFragment none = search("没有");
        assertEquals(0, none.adapter.getItemCount());
        assertEquals(17, none.emptyLayout.getErrorType());
    }
}
