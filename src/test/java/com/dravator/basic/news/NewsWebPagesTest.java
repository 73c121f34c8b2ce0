/*
 * Robolectric tests of the vote and survey web pages, which are fragments obtained from ARouter
 * routes with a contentId string and attached to a bare AppCompatActivity. Each test waits until
 * the fragment's result field is filled from the backend. It then checks the web view address, the
 * share button, the error view for a missing vote, and that the survey's leave dialog is not
 * restored after the activity is recreated.
 */
package com.dravator.basic.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.news.fragment.SurveyDetailFragment;
import com.dravator.basic.news.fragment.VoteDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The vote and survey pages, opened by their routes with the content id. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebPagesTest extends BackendTestBase {

    /**
     * Navigating a fragment route returns a new fragment instead of starting a screen; commitNow
     * attaches it synchronously, so its view exists when this returns.
     */
    private static Fragment open(String path, String contentId) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).withString("contentId", contentId).navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void votePageLoadsTheVoteAndSharesIt() throws Exception {
        VoteDetailFragment vote = (VoteDetailFragment) open("/news/VoteDetailFragment", "v1");
        // The result field is set once the backend answers; only then are the web view address and
        // the hidden empty layout checked.
        waitFor(() -> vote.result != null);
        assertEquals("https://h5.example/vote/v1.html", vote.webView.getUrl());
        assertEquals(View.GONE, vote.emptyLayout.getVisibility());
        // The right-hand button shares through a chooser whose wrapped EXTRA_INTENT carries the
        // vote title and page address as text.
        vote.rightButton.performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("最美社区评选 https://h5.example/vote/v1.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVoteThatIsGoneShowsTheError() throws Exception {
        VoteDetailFragment vote = (VoteDetailFragment) open("/news/VoteDetailFragment", "v404");
        // The test waits for error type 9 on the empty layout, then requires it visible with the
        // message shown by its first child.
        waitFor(() -> vote.emptyLayout.getErrorType() == 9);
        assertEquals(View.VISIBLE, vote.emptyLayout.getVisibility());
        assertEquals("内容不存在", ((TextView) vote.emptyLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void surveyPageLoadsTheSurveyWithoutShare() throws Exception {
        SurveyDetailFragment survey = (SurveyDetailFragment) open("/news/SurveyDetailFragment", "s1");
        waitFor(() -> survey.result != null);
        assertEquals("https://h5.example/survey/s1.html", survey.webView.getUrl());
        // Unlike the vote page, the survey page hides its right-hand button, so no share is
        // offered.
        assertEquals(View.GONE, survey.rightButton.getVisibility());
    }

    @Test
    public void theSurveysLeaveDialogClosesWhenTheScreenTurns() throws Exception {
        // The controller is kept, unlike in open, because recreate is called on it later.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SurveyDetailFragment survey = (SurveyDetailFragment) ARouter.getInstance().build("/news/SurveyDetailFragment").withString("contentId", "s1").navigation();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, survey).commitNow();
        waitFor(() -> survey.result != null);
        // The dialog is shown in the fragment's child fragment manager, so after recreation the
        // test looks there for the tag CommonDialogFragment.
        survey.confirmDialog.showDialog(survey.getChildFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation builds a new activity; the restored survey fragment is found again in the
        // content container, and its child manager must not hold the dialog.
        Fragment again = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNull(again.getChildFragmentManager().findFragmentByTag("CommonDialogFragment"));
    }
}
