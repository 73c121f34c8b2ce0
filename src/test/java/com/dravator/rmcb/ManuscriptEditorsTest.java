/*
 * Robolectric tests of the audio, article and video manuscript editors, and of editing an existing
 * manuscript from its detail page, checked against the backend in `server`. Editors opened by
 * route with a bizType are built from the captured intent. Their controller is kept in a static
 * field so that recordings and picked files can be delivered as new intents. Each test checks
 * counters and validation toasts, then steps forward with the title bar's right text and reads the
 * draft handed to the next page. Where media is involved, it also compares the uploaded bytes with
 * the local file.
 */
package com.dravator.rmcb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity;
import com.dravator.rmcb.work.activity.AudioRecordActivity;
import com.dravator.rmcb.work.activity.CreateAudioActivity;
import com.dravator.rmcb.work.activity.CreateManuscriptActivity;
import com.dravator.rmcb.work.activity.CreateVideoActivity;
import com.dravator.rmcb.work.activity.FastManuscriptInfoActivity;
import com.dravator.rmcb.work.activity.ManuscriptDetailActivity;
import com.dravator.rmcb.work.activity.ManuscriptInfoActivity;
import com.dravator.rmcb.work.fragment.CreateManusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ManuscriptEditorsTest extends BackendTestBase {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Set only by openEditor, so it holds the controller of the editor opened that way most
     * recently. Pages obtained through openStarted leave it unchanged.
     */
    private static ActivityController<? extends Activity> controller;

    /** Opens the editor as the route hands it out (bizType 1: the desk, 2: new media). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openEditor(String path, Class<T> type, int bizType) {
        ARouter.getInstance().build(path).withInt("bizType", bizType).navigation();
        // The route only records a start intent on the application. Building the activity from
        // that intent keeps its controller for later newIntent calls.
        controller = Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        return (T) controller.get();
    }

    private static void next(com.dravator.basic.core.base.BaseTitleActivity<?> editor) {
        // The right text of the title bar is the editors' step forward. It either shows a
        // validation toast or goes on.
        Screen.tap(editor.titleBar.getRightText());
    }

    private static ManuscriptDraftEntity handedOn(Class<?> target) {
        // getNextStartedActivity removes the intent it returns, so each handed-on intent can be
        // read only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // The extras class loader is set so that the ManuscriptDraftEntity parcelable can be read
        // back from the intent.
        intent.setExtrasClassLoader(ManuscriptDraftEntity.class.getClassLoader());
        return intent.getParcelableExtra("manuscriptInfo");
    }

    private static File mediaFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file's content is a known, short string of bytes, so the upload can be compared byte
        // for byte with the file on disk.
        Files.write(file.toPath(), ("bytes of " + name).getBytes());
        return file;
    }

    @Test
    public void aNewMediaAudioTakesOnlyMp3AndIsUploadedBeforeItsInfo() throws Exception {
        CreateAudioActivity editor = openEditor("/work/activity/CreateAudioActivity", CreateAudioActivity.class, 2);
        ((EditText) editor.findViewById(R.id.titleEdt)).setText("晨间新闻");
        // Four characters typed out of the 200 allowed.
        assertEquals("4/200", ((TextView) editor.findViewById(R.id.titleCountTv)).getText().toString());

        Screen.tap(editor.findViewById(R.id.uploadVideoTv));
        // Advancing by zero runs only the tasks that are already due, which is enough for the
        // recorder to be started.
        idle(0);
        AudioRecordActivity recorder = openStarted(AudioRecordActivity.class);
        // The first child of the recorder's content view is clicked twice. After that, the
        // recorder has started an intent whose FILE_PATH ends in .aac.
        View button = recorder.findViewById(android.R.id.content);
        ((ViewGroup) button).getChildAt(0).performClick();
        ((ViewGroup) button).getChildAt(0).performClick();
        Intent recorded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(recorded.getStringExtra("FILE_PATH").endsWith(".aac"));
        ((ActivityController<CreateAudioActivity>) controller).newIntent(recorded);
        assertEquals("仅支持mp3格式音频", ShadowToast.getTextOfLatestToast());
        next(editor);
        assertEquals("请上传音频", ShadowToast.getTextOfLatestToast());

        File mp3 = mediaFile("morning.mp3");
        ((ActivityController<CreateAudioActivity>) controller).newIntent(new Intent().putExtra("FILE_PATH", mp3.getPath()));
        next(editor);
        // peek, not getNext, is used here, so the intent is still there for handedOn to take and
        // check.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ManuscriptDraftEntity draft = handedOn(FastManuscriptInfoActivity.class);
        assertEquals("晨间新闻", draft.getTitle());
        // The file URL in the draft is used to read what the backend stored. Equal bytes show that
        // the mp3 itself was uploaded before the info page opened.
        assertArrayEquals(Files.readAllBytes(mp3.toPath()), server.upload(draft.getFileUrl()));
    }

    @Test
    public void anArticleIsReadBackFromTheWebEditorWithinFiftyThousandCharacters() throws Exception {
        CreateManuscriptActivity editor = openEditor("/work/activity/CreateManuscriptActivity", CreateManuscriptActivity.class, 1);
        Screen.tap(editor.findViewById(R.id.descEdt));
        assertTrue(editor.findViewById(R.id.descEdt).hasFocus());
        ((EditText) editor.findViewById(R.id.descEdt)).setText("摘要");
        // Two characters out of the 300 allowed.
        assertEquals("2/300", ((TextView) editor.findViewById(R.id.descCountTv)).getText().toString());
        idle(600);
        next(editor);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.titleEdt)).setText("草原新闻");

        idle(600);
        // The article body lives in the fragment's WebView. The object registered as "editorHost"
        // is the fragment itself, so the test answers the page's calls through it.
        WebView page = ((CreateManusFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fl_content)).webView;
        CreateManusFragment host = (CreateManusFragment) shadowOf(page).getJavascriptInterface("editorHost");
        next(editor);
        // Stepping forward only asks the page for its content. The test then plays the page's part
        // by calling getContent.
        assertEquals("javascript:getNode()", shadowOf(page).getLastLoadedUrl());
        // 50001 characters is one over the 50000 limit, which gives the limit toast instead of a
        // handoff.
        host.getContent("<p>x</p>", "x".repeat(50001));
        idle(600);
        assertEquals("最多只能输入50000字", ShadowToast.getTextOfLatestToast());

        idle(600);
        next(editor);
        // The image src "/files/a.png" found in the HTML is expected to become the draft's file
        // list, with media type 1.
        host.getContent("<p>正文</p><img src=\"/files/a.png\">", "正文");
        idle(600);
        ManuscriptDraftEntity draft = handedOn(ManuscriptInfoActivity.class);
        assertEquals("草原新闻", draft.getTitle());
        assertEquals("摘要", draft.getDescribe());
        assertEquals("/files/a.png", draft.getFileArr());
        assertEquals(1, draft.getMediaType());
    }

    @Test
    public void aPickedVideoGetsItsThumbnailAndIsUploaded() throws Exception {
        CreateVideoActivity editor = openEditor("/work/activity/CreateVideoActivity", CreateVideoActivity.class, 2);
        ((EditText) editor.findViewById(R.id.titleEdt)).setText("那达慕");
        next(editor);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        File video = mediaFile("naadam.mp4");
        // The retriever is given a 16 by 9 size, a zero duration and a frame at time 0 for this
        // path, so a thumbnail can be drawn from the file.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "9");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        Screen.tap(editor.findViewById(R.id.uploadVideoTv));
        idle(100);
        // The upload tap shows a picker dialog fragment. Its gallery button starts an intent for
        // the video media store URI.
        dialog.PickerChoiceDialog picker = (dialog.PickerChoiceDialog) editor.getSupportFragmentManager().getFragments().get(0);
        picker.requireView().findViewById(com.dravator.basic.core.R.id.galleryTv).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The file URI comes back as the picker's result, as if the user had chosen it, after
        // which the play icon is shown.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.playIv).getVisibility());

        next(editor);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ManuscriptDraftEntity draft = handedOn(FastManuscriptInfoActivity.class);
        assertEquals(video.getPath(), draft.getLocalVideoPath());
        // The draft keeps the local path and the uploaded URL. The bytes behind that URL must
        // equal the file's bytes.
        assertArrayEquals(Files.readAllBytes(video.toPath()), server.upload(draft.getVideoUrl()));
    }

    @Test
    public void anEditFromTheDetailIsSavedAndTheDetailReloads() throws Exception {
        // Opened by route with id "m1", so the audio editor that follows is prefilled from that
        // manuscript and hides its upload button.
        ARouter.getInstance().build("/work/activity/ManuscriptDetailActivity").withString("id", "m1").navigation();
        ManuscriptDetailActivity detail = openStarted(ManuscriptDetailActivity.class);
        TextView title = detail.findViewById(R.id.titleTv);
        waitFor(() -> "草原音频".contentEquals(title.getText()));
        Screen.tap(detail.getTitleBar().getRightBtn());
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(menu, "编辑");

        CreateAudioActivity editor = openStarted(CreateAudioActivity.class);
        EditText titleEdt = editor.findViewById(R.id.titleEdt);
        assertEquals("草原音频", titleEdt.getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.uploadVideoTv).getVisibility());
        titleEdt.setText("草原之声");
        next(editor);
        // Saving finishes the editor after the title has changed on the backend, and the detail
        // page shows the new title.
        waitFor(editor::isFinishing);
        assertEquals("草原之声", server.manuscript("m1").get("title").getAsString());
        waitFor(() -> "草原之声".contentEquals(title.getText()));
    }

    private static void tapText(ViewGroup group, String text) {
        // Clicks every TextView at any depth whose text matches, and keeps walking after a match.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) child.performClick();
            else if (child instanceof ViewGroup) tapText((ViewGroup) child, text);
        }
    }
}
