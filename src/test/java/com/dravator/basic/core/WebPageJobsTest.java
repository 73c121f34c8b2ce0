/*
 * Tests drive the web fragment's chrome client and view client by hand, with made-up permission
 * requests, chooser parameters and URLs. They check what reaches the host: window flags, dialogs,
 * toasts, started activities, and the shadow WebView's last loaded URL and headers. openPage opens
 * the routed fragment against the per-test backend. Image saving goes to a minimal media provider
 * registered by installAlbum, and the test then inspects that provider's file.
 */
package com.dravator.basic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What the web fragment does for its page: full-screen video, image saving, permission prompts, URL routing. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest extends BackendTestBase {
    /**
     * Both fields are set by openPage, which every test calls first.
     */
    private AppCompatActivity host;
    private BaseWebViewFragment page;

    private void openPage() {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/news/WebLiveDetailFragment")
                .withString("web_url", server.url() + "h5/page").navigation();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = (BaseWebViewFragment) fragment;
    }

    /**
     * The shadow of the android WebView inside page.webView, which records loaded URLs, headers
     * and hit-test results.
     */
    private ShadowWebView shadowWeb() {
        return shadowOf((android.webkit.WebView) page.webView.getView());
    }

    private static void clickDialog(int button) {
        // Prompts come both as platform and as AppCompat AlertDialogs, two unrelated classes, so
        // the latest dialog is cast to whichever kind it is.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void html5VideoGoesFullScreenAndBack() {
        openPage();
        View video = new View(host);
        boolean[] hidden = {false};
        // The callback records that the page was told the custom view closed.
        page.chromeClient.onShowCustomView(video, () -> hidden[0] = true);
        ViewGroup content = host.findViewById(android.R.id.content);
        // The video view is added to the activity's content frame, and the window gets the
        // full-screen and keep-screen-on flags.
        assertSame(content, video.getParent());
        int flags = host.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 && (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Hiding must remove the view, call the callback and clear FULLSCREEN; keep-screen-on is
        // not checked afterwards.
        page.chromeClient.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void longPressOnAnImageSavesIt() throws Exception {
        // installAlbum must run before the page saves, so that the insert and the write land in
        // the album file.
        installAlbum();
        openPage();
        // The image is an inline data: URL, and the first row of its menu saves it.
        ListView menu = longPressImage("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        menu.performItemClick(null, 0, 0);
        // The test polls until a toast appears and then expects 保存成功 and a non-empty album file,
        // which only the provider's openFile can have filled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(album.length() > 0);
    }

    /** A long press on the page's image at url (WebView's own performLongClick asks its engine): the image's menu. */
    private ListView longPressImage(String url) {
        // The long-click listener learns what was pressed from the hit-test result, here an image
        // at url.
        shadowWeb().setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, url));
        View inner = page.webView.getView();
        // The fragment's listener is invoked directly on the inner view, then the looper is idled
        // so its menu dialog appears.
        shadowOf(inner).getOnLongClickListener().onLongClick(inner);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is the first ListView found in the dialog's decor view.
        return findList((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void longPressOnAnImageSharesItThroughTheAppsShare() throws Exception {
        openPage();
        ListView menu = longPressImage("https://h5.example/photo.png");
        // Rows exist as children only once the list is laid out, so layOut must come before
        // getChildAt picks row 1.
        Screen.layOut(menu.getRootView());
        Screen.tap(menu.getChildAt(1)); // 分享图片
        // Sharing starts a chooser whose wrapped intent carries the image URL as text, and the
        // menu dialog must be closed afterwards.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://h5.example/photo.png", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private File album;

    /** The device's media store (Robolectric's own accepts no "image/*" rows): one picture file. */
    private void installAlbum() throws Exception {
        // The file starts empty, and saving must leave bytes in it.
        album = File.createTempFile("album", ".jpg");
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return "image/jpeg"; }
            // Inserts answer with the given uri plus /1, and every openFile hands out the album
            // file read-write, so whatever the saver writes ends up there.
            public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
                return ParcelFileDescriptor.open(album, ParcelFileDescriptor.MODE_READ_WRITE);
            }
        };
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its context and runs onCreate; registering it under
        // MediaStore.AUTHORITY puts it in place of Robolectric's media store.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /**
     * Searches the tree depth first and returns the first ListView it meets, or null when there is
     * none.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) return (ListView) child;
            ListView inner = child instanceof ViewGroup ? findList((ViewGroup) child) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void cameraAndMicPromptGrantsOrDenies() {
        openPage();
        List<String> answers = new ArrayList<>();
        // The request asks for camera and microphone capture and records each answer in order, so
        // the sequence of grants and denials can be checked.
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://meet.example"); }
            public String[] getResources() { return new String[]{"android.webkit.resource.VIDEO_CAPTURE", "android.webkit.resource.AUDIO_CAPTURE"}; }
            public void grant(String[] resources) { answers.add("grant " + resources.length); }
            public void deny() { answers.add("deny"); }
        };
        page.chromeClient.onPermissionRequest(request);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The prompt shows the origin, two tabs, and then the text.
        assertEquals("https://meet.example\t\t申请使用你的摄像头和麦克风", message.getText().toString());
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        // The first prompt is refused. The app is then granted CAMERA and RECORD_AUDIO, and
        // accepting the second prompt grants both requested resources, hence "grant 2".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        page.chromeClient.onPermissionRequest(request);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("deny", "grant 2"), answers);
    }

    @Test
    public void locationPromptAndFileChooserAnswerThePage() {
        openPage();
        List<String> answers = new ArrayList<>();
        // Accepting the location prompt answers with the origin and allow set to true.
        page.chromeClient.onGeolocationPermissionsShowPrompt("https://map.example", (origin, allow, retain) -> answers.add(origin + " " + allow));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("https://map.example true"), answers);
        // A one-slot array, because a lambda cannot assign a local variable.
        Uri[][] chosen = {null};
        page.chromeClient.onShowFileChooser(page.webView, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser starts an activity for a result; the Uri in the returned data reaches the
        // page's callback as its only entry.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("content://media/1", chosen[0][0].toString());
    }

    @Test
    public void inPageUrlsStayLoadInPlaceOrOpenTheApp() {
        openPage();
        // false lets the WebView load the URL itself; true means the client handled it.
        assertFalse(page.viewClient.shouldOverrideUrlLoading(page.webView, "https://client-media.example/payment/1"));
        String cancel = "https://account.example/safeCenter/cancellationAccount";
        assertTrue(page.viewClient.shouldOverrideUrlLoading(page.webView, cancel));
        // The account-cancellation URL is still loaded, but by the client into the same WebView.
        assertEquals(cancel, shadowWeb().getLastLoadedUrl());
        assertFalse(page.viewClient.shouldOverrideUrlLoading(page.webView, "https://news.example/a.html"));
        // An app-scheme link opens the matching app screen instead of loading a page.
        assertTrue(page.viewClient.shouldOverrideUrlLoading(page.webView, "dravator://app/me/loginByPhone"));
        openStarted(LoginByPhoneActivity.class);
    }

    @Test
    public void wechatPayFromALocalPageCarriesTheReferer() {
        openPage();
        page.webView.loadUrl("file:///android_asset/pay.html");
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1&redirect_url=https%3A%2F%2Fshop.example%2Fdone";
        assertTrue(page.viewClient.shouldOverrideUrlLoading(page.webView, pay));
        assertEquals(pay, shadowWeb().getLastLoadedUrl());
        assertEquals("https://shop.example", shadowWeb().getLastAdditionalHttpHeaders().get("Referer"));
    }
}
