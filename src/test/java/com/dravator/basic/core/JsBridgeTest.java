/*
 * Tests call the fragment's jsBridge methods directly, as a page's script would, and read the
 * bridge's answers from the shadow WebView's last evaluated JavaScript. openPage routes to the web
 * fragment with a URL on the per-test backend and commits it into a bare activity. Dialogs are
 * answered through their buttons, and activities started for a result are answered through the
 * host's shadow. Calls that go to the backend answer from another thread, so those tests poll with
 * waitFor.
 */
package com.dravator.basic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.me.activity.LoginByPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The page's JS bridge (xhAppJSBridge) as a web page calls it. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest extends BackendTestBase {
    /**
     * Both fields are set by openPage, which every test calls first.
     */
    private AppCompatActivity host;
    private BaseWebViewFragment page;

    private void openPage() {
        // The route yields a BaseWebViewFragment; its web_url argument points the page at the test
        // backend's h5/page.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/news/WebLiveDetailFragment")
                .withString("web_url", server.url() + "h5/page").navigation();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's view and web view exist before the test touches the
        // bridge.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = (BaseWebViewFragment) fragment;
    }

    private String lastJs() {
        // Null until the bridge evaluates something; the waitFor lambdas wrap it in String.valueOf
        // so that a null reads as "null" instead of throwing.
        return shadowOf((android.webkit.WebView) page.webView.getView()).getLastEvaluatedJavascript();
    }

    /**
     * Clicks a button of the latest platform AlertDialog, then idles so work the listener posted
     * also runs.
     */
    private static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets the bridge's startActivityForResult reach the host; the result is then
     * handed back with RESULT_OK for the intent started last.
     */
    private void returnResult(Intent data) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, data);
    }

    @Test
    public void backDialogTellsThePageTheChoice() {
        openPage();
        page.jsBridge.showBackDialog("取消", "离开", "确定离开吗", "onBack");
        // The positive button answers the named callback with 1.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("javascript:onBack(1)", lastJs());
    }

    @Test
    public void copyTextOnlyAfterConfirm() {
        openPage();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        page.jsBridge.copyText("abc", "复制这段文字？");
        // Cancelling must leave the clipboard empty; only the second, confirmed call copies the
        // text.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!clipboard.hasPrimaryClip());
        page.jsBridge.copyText("abc", "复制这段文字？");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void askToLogInOpensTheLoginScreen() {
        openPage();
        page.jsBridge.login("请先登录");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        openStarted(LoginByPhoneActivity.class);
    }

    @Test
    public void o2oLoginExchangeGivesTheUsersTicketOrNull() throws Exception {
        openPage();
        page.jsBridge.o2oLogin("https://client-media.example/shop", "onTicket");
        // With no user logged in, the exchange answers the callback with null.
        waitFor(() -> String.valueOf(lastJs()).startsWith("javascript:onTicket("));
        assertEquals("javascript:onTicket(null)", lastJs());
        logInAs("1", "seed-session-1");
        page.jsBridge.o2oLogin("https://client-media.example/shop", "onTicket2");
        waitFor(() -> String.valueOf(lastJs()).startsWith("javascript:onTicket2("));
        // The pattern spans the whole call, so for a call holding "ticket":"ab12" the result is
        // just ab12; the backend must map that ticket to user 1.
        String ticket = lastJs().replaceAll(".*\"ticket\":\"([0-9a-f]+)\".*", "$1");
        assertEquals("1", server.tickets.get(ticket));
    }

    @Test
    public void shareOpensTheShareSheetWithTheLink() {
        openPage();
        page.jsBridge.share("{\"title\":\"新闻\",\"url\":\"https://news.example/1\"}");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is a chooser; the text to send sits in its wrapped intent, with title
        // and URL joined by one space.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新闻 https://news.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scanResultReachesThePage() {
        openPage();
        page.jsBridge.scan();
        // The scanner's SCAN_RESULT extra reaches onScanResult as a quoted JSON string.
        returnResult(new Intent().putExtra("SCAN_RESULT", "code-42"));
        assertEquals("javascript:onScanResult(\"code-42\")", lastJs());
    }

    @Test
    public void chosenFilesAreCopiedForThePage() throws Exception {
        openPage();
        File picked = File.createTempFile("photo", ".jpg");
        // The file holds three bytes, so the page being told size 3 shows the picked file's
        // content was carried over.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        page.jsBridge.chooseFile("image/*", false, "onFiles");
        returnResult(new Intent().setData(Uri.fromFile(picked)));
        assertTrue(lastJs(), lastJs().startsWith("javascript:onFiles({\"files\":[{\"path\":")
                && lastJs().contains("\"size\":3"));
    }

    @Test
    public void pageHearsWhenItIsHiddenAndShownAgain() {
        openPage();
        page.onPause();
        // Pausing tells the page at once; the script's guard skips the call when the page defines
        // no onPageState.
        assertEquals("javascript:window.onPageState && onPageState(0)", lastJs());
        page.onResume();
        // The looper gets 100 ms before the resume message is read, so a posted or delayed send
        // still counts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("javascript:window.onPageState && onPageState(1)", lastJs());
    }

    @Test
    public void followAndUnfollowAMediaAccount() throws Exception {
        openPage();
        logInAs("1", "seed-session-1");
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        page.jsBridge.followMedia("m7", true, "onFollow");
        waitFor(() -> "javascript:onFollow({\"subscribe\":1})".equals(lastJs()));
        // Following writes both the local follow table and user 1's follow set on the backend;
        // unfollowing then empties both.
        assertTrue(db.mediaFollowDao().isFollowed("m7") && server.follows.get("1").contains("m7"));
        page.jsBridge.followMedia("m7", false, "onUnfollow");
        waitFor(() -> "javascript:onUnfollow({\"subscribe\":0})".equals(lastJs()));
        assertTrue(!db.mediaFollowDao().isFollowed("m7") && server.follows.get("1").isEmpty());
    }

    @Test
    public void identityRequestResumesAfterTheLoginScreen() throws Exception {
        openPage();
        String app = "{\"appId\":\"a1\",\"appName\":\"办事\"}";
        page.jsBridge.requestUserInfo("[\"CITIZEN\"]", "m1", false, app, "onUser");
        shadowOf(Looper.getMainLooper()).idle();
        // Without a logged-in user, the request first opens the login screen for a result.
        Intent login = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LoginByPhoneActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(host).receiveResult(login, Activity.RESULT_CANCELED, null);
        // A cancelled login answers the callback with an empty object, read after 500 ms of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("javascript:onUser({})", lastJs());
        logInAs("1", "seed-session-1");
        page.jsBridge.requestUserInfo("[\"BASE\"]", "m1", true, app, "onUser2");
        // Once a user is logged in, the answer carries the user id and the app id from the app
        // JSON, and it is read with no wait or idle.
        assertEquals("javascript:onUser2({\"data\":{\"userId\":\"1\",\"appId\":\"a1\"}})", lastJs());
    }
}
