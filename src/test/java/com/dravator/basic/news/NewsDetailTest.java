/*
 * Robolectric tests of the article detail screen against a test backend. Each test opens an
 * article by id through NewsJumpHelper and picks up the activity that call started. It then waits
 * for the page fragment or the error view before asserting. The id alone selects the backend's
 * case: an article with related news, a missing article, or one whose page leaves the title bar
 * gone.
 */
package com.dravator.basic.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravator.basic.BackendTestBase;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.fragment.NewsDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import helper.NewsJumpHelper;

/** An article opened from a news item: the detail screen loads the article page. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends BackendTestBase {

    /**
     * Starts the detail screen through NewsJumpHelper with a news item of the given id and type 1,
     * then returns the activity that launch started.
     */
    private NewsDetailActivity open(String id) {
        NewsJumpHelper.openNews(RuntimeEnvironment.getApplication(), new NewsItemBean(id, 1));
        return openStarted(NewsDetailActivity.class);
    }

    @Test
    public void openedArticleShowsItsPageRelatedButtonAndShares() throws Exception {
        NewsDetailActivity activity = open("a2");
        // The page fragment is attached only after the article loads, so the test waits for it;
        // reading the container earlier would give null and the field reads below would throw.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.news_detail_container) != null);
        NewsDetailFragment page = (NewsDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.news_detail_container);
        assertEquals("https://h5.example/news/a2.html", page.webView.getUrl());
        // an outside link (linkType 1) with related news offers the related list
        assertEquals(View.VISIBLE, page.floatButton.getVisibility());
        assertEquals("相关推荐", page.floatButton.getContentDescription()); // the word under its placeholder
        // Sharing starts a chooser, and the send intent is wrapped in its EXTRA_INTENT; the text
        // is the article title, a space, then the page address.
        activity.findViewById(R.id.news_detail_share).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("地铁新线开通 https://h5.example/news/a2.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingArticleShowsTheError() throws Exception {
        NewsDetailActivity activity = open("a404");
        waitFor(() -> activity.findViewById(R.id.news_detail_error).getVisibility() == View.VISIBLE);
        // A missing article never attaches the page fragment, so the container is still empty once
        // the error view shows.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.news_detail_container));
    }

    @Test
    public void articleWhoseUrlAsksToHideTheTopViewHidesTheTitleBar() throws Exception {
        NewsDetailActivity activity = open("a3");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.news_detail_container) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.news_detail_title_bar).getVisibility());
    }
}
