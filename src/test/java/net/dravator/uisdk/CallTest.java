/*
 * Drives the video-conference screens under Robolectric: the meeting list fragment reached by its
 * route, the call activity that joining starts, and that call's menus, panels, sharing,
 * annotation, far-end video layouts and host events. Most tests reach a live call through inCall.
 * It logs in, grants the media permissions, loads the list and taps join on m3, then builds
 * XyCallActivity from the intent the list started. Conference events are raised through NemoSDK
 * methods and take effect only once the main looper is idled. Many taps come after a one-second
 * clock advance so the process-wide double-tap guard lets them through, and leaveCall resets that
 * guard and hangs up after every test.
 */
package net.dravator.uisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ainemo.sdk.otf.NemoSDK;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean;

import net.dravator.uisdk.menu.CallMoreDialog;
import net.dravator.xiaoyu.R;
import net.dravator.xiaoyu.ui.adapter.XiaoYuVideoConferenceListAdapter;
import net.dravator.xiaoyu.ui.fragment.XiaoYuVideoConferenceListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallTest extends BackendTestBase {
    /**
     * Set by openList and read by tap, so tap works only after openList has run in the same test.
     */
    private XiaoYuVideoConferenceListFragment list;

    /** The conference list as its route hands it out, in a host screen, loaded. */
    private XiaoYuVideoConferenceListAdapter openList() throws InterruptedException {
        // The route returns a new fragment, which is added to a plain host activity. commitNow
        // makes its view exist before the adapter is read.
        list = (XiaoYuVideoConferenceListFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/xiaoyu/XiaoYuVideoConferenceListFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The double cast goes through Object, so it compiles even when the field's declared type
        // cannot be cast straight to this adapter class. A wrong type still fails at run time.
        XiaoYuVideoConferenceListAdapter adapter = (XiaoYuVideoConferenceListAdapter) (Object) list.adapter;
        // The list is loaded once any meeting row is present. Tests that need a given meeting look
        // it up by id.
        waitFor(() -> adapter.getData().size() > 0);
        return adapter;
    }

    /**
     * A linear search by meeting id through the adapter's data. An id that is not present fails
     * the test with that id, not with a later index error.
     */
    private int positionOf(XiaoYuVideoConferenceListAdapter adapter, String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (id.equals(adapter.getData().get(i).getId())) return i;
        }
        throw new AssertionError("no meeting " + id);
    }

    /** Taps a child of a row as the user would (past the double-tap guard). */
    private void tap(XiaoYuVideoConferenceListAdapter adapter, String id, int childId) {
        // A second on the clock gets this tap past the double-tap guard, even when the previous
        // tap came just before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        RecyclerView recycler = list.requireView().findViewById(R.id.recyclerView);
        int position = positionOf(adapter, id);
        // scrollToPosition followed by an exact measure and layout makes the row at that position
        // have a laid-out view holder. Without them findViewHolderForAdapterPosition could return
        // null.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        // Runs what the click posted to the main looper, such as a dialog, a start or a request,
        // before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Joins m3 from the list and opens the call screen that the list started. */
    private ActivityController<XyCallActivity> joinRunningMeeting(XiaoYuVideoConferenceListAdapter adapter)
            throws InterruptedException {
        // Joining is asynchronous: the SDK must report a call in progress before the list's start
        // of the call screen is read.
        tap(adapter, "m3", R.id.tv_into_conference);
        waitFor(() -> NemoSDK.getInstance().inCalling());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XyCallActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the list's intent. The
        // idle after it runs what those steps posted.
        ActivityController<XyCallActivity> call = Robolectric.buildActivity(XyCallActivity.class, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return call;
    }

    /**
     * An exact 1080 by 4000 px layout, tall enough for every menu row this file reads to get a
     * view holder.
     */
    private static void layOutRows(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
    }

    /** Lays a recycler out on a large screen and taps the row at the position. */
    private static void tapRow(RecyclerView recycler, int position) {
        // The layout is repeated before the tap, so the holder for the position exists even if the
        // rows were not laid out before.
        layOutRows(recycler);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens a menu of the call screen with its button and taps the item of the given title. */
    private static void menuItem(XyCallActivity call, int button, String title) {
        // The button id chooses the dialog: the more button opens moreDialog, and any other button
        // is taken to open shareDialog. Tapping the button and idling must come first, or
        // getDialog() has nothing to return.
        call.findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.DialogFragment menu = button == R.id.hold_meeting_more ? call.moreDialog : call.shareDialog;
        RecyclerView recycler = menu.getDialog().findViewById(R.id.rv_call_menu);
        layOutRows(recycler);
        // Rows are matched on their title text. The first matching row is tapped and the method
        // returns; no match fails the test with the title.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) row.findViewById(R.id.tv_item_title)).getText().toString())) {
                tapRow(recycler, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private ActivityController<XyCallActivity> inCall() throws InterruptedException {
        // Unlike withoutTheMicPermissionTheMicStaysMuted, this path grants audio, camera and
        // media-image permissions before joining, so mic and camera taps act on the call.
        logInAs("1", "seed-session-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES);
        return joinRunningMeeting(openList());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The SDK and the double-tap guard are process-wide, while the test host restarts its clock per test. */
    @After
    public void leaveCall() throws Exception {
        // The screen-share test sets this property. Clearing it gives the next test the default
        // window sizing.
        System.clearProperty("robolectric.windowManager.useRequestedSize");
        // Hanging up here, and idling after it, keeps a call from one test out of the next,
        // because the SDK instance is shared across tests.
        NemoSDK.getInstance().hangup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.lang.reflect.Field lastClick = bi.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // The guard's static last-click time goes back to 0 so that it starts from the same point
        // as the new test's clock.
        lastClick.setLong(null, 0L);
    }

    /**
     * The list starts with an item of type 1 and later has one item of type 2. Items between them
     * have state below 2, and items after the type-2 item have state 2 or more. For example, with
     * types [1, x, x, 2, x, x], past is 3, items 1 and 2 must have state below 2, and items 4 and
     * 5 must have state of at least 2.
     */
    @Test
    public void listShowsCurrentThenPastMeetingsUnderTheirTitles() throws Exception {
        XiaoYuVideoConferenceListAdapter adapter = openList();
        java.util.List<XiaoYuConferenceBean> data = adapter.getData();
        assertEquals(1, data.get(0).getItemType());
        int past = 0;
        while (data.get(past).getItemType() != 2) past++;
        for (int i = 1; i < past; i++) assertTrue(data.get(i).getState() < 2);
        for (int i = past + 1; i < data.size(); i++) assertTrue(data.get(i).getState() >= 2);
        assertEquals(6, data.size());
    }

    /**
     * After the join, the server's m3 record must list user 1 as joined. The call screen must show
     * the meeting number and no speaker, and it must have started BackgroundCallService. Dropping
     * the call must finish the screen, empty the server's joined list and end the SDK call.
     */
    @Test
    public void joiningFromTheListConnectsTheCallAndLeavingQuitsTheMeeting() throws Exception {
        logInAs("1", "seed-session-1");
        XiaoYuVideoConferenceListAdapter adapter = openList();
        XyCallActivity call = joinRunningMeeting(adapter).get();
        // The element is matched with its JSON quotes, so "1" counts but an id such as "10" does
        // not.
        assertTrue(server.meeting("m3").getAsJsonArray("joined").toString().contains("\"1\""));

        assertEquals(View.GONE, call.findViewById(R.id.view_call_detail).getVisibility());
        assertEquals("9001003", ((TextView) call.findViewById(R.id.tv_call_number)).getText().toString());
        assertEquals("正在讲话：无", ((TextView) call.findViewById(R.id.tv_speakers)).getText().toString());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundCallService.class.getName(), service.getComponent().getClassName());

        Screen.tap(call.findViewById(R.id.drop_call));
        waitFor(call::isFinishing);
        waitFor(() -> server.meeting("m3").getAsJsonArray("joined").size() == 0);
        assertFalse(NemoSDK.getInstance().inCalling());
    }

    /**
     * During a call, tapping join on the same meeting starts the call screen again, while join on
     * another meeting is refused with a toast and starts nothing.
     */
    @Test
    public void inACallTheSameMeetingReopensTheCallScreenAndAnotherIsRefused() throws Exception {
        logInAs("1", "seed-session-1");
        XiaoYuVideoConferenceListAdapter adapter = openList();
        joinRunningMeeting(adapter);

        tap(adapter, "m3", R.id.tv_into_conference);
        // The join in joinRunningMeeting already took its start from the queue, so a non-null
        // intent here comes from the second tap.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(XyCallActivity.class.getName(), again.getComponent().getClassName());

        tap(adapter, "m4", R.id.tv_into_conference);
        assertEquals("正在进行音视频通话，请稍后尝试", toastText());
    }

    /**
     * Delete on the upcoming meeting m4 asks for confirmation and cancels it, leaving state 3 on
     * the server and in the list. Delete on the past meeting m1 removes it from the server and
     * from the list.
     */
    @Test
    public void aComingMeetingIsCancelledAndAPastOneDeletedAfterTheConfirmDialog() throws Exception {
        XiaoYuVideoConferenceListAdapter adapter = openList();
        tap(adapter, "m4", R.id.tv_delete);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确认取消会议?", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.sureTV).performClick();
        waitFor(() -> server.meeting("m4").get("state").getAsInt() == 3);

        // The server changing is not enough: the list's own row for m4 must also show state 3
        // before the next tap.
        waitFor(() -> adapter.getData().get(positionOf(adapter, "m4")).getState() == 3);
        tap(adapter, "m1", R.id.tv_delete);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sureTV).performClick();
        waitFor(() -> server.meeting("m1") == null);
        waitFor(() -> adapter.getData().stream().noneMatch(b -> "m1".equals(b.getId())));
    }

    /**
     * The call begins muted. Each control then toggles the SDK state and its label, and the
     * audio-only menu item shows the voice-mode layout.
     */
    @Test
    public void micCameraAndAudioOnlyActOnTheCall() throws Exception {
        XyCallActivity call = inCall().get();
        assertEquals("网络", call.findViewById(R.id.network_state).getContentDescription()); // the word under the network level
        assertTrue(NemoSDK.getInstance().isMicMuted());
        assertEquals("取消静音", text(call, R.id.mute_mic_btn_label));
        Screen.tap(call.findViewById(R.id.mute_mic_btn));
        assertFalse(NemoSDK.getInstance().isMicMuted());
        assertEquals("静音", text(call, R.id.mute_mic_btn_label));

        // The clock advances a second before each further tap, so the double-tap guard does not
        // drop it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screen.tap(call.findViewById(R.id.close_video));
        assertTrue(NemoSDK.getInstance().isVideoMuted());
        assertEquals("开启视频", text(call, R.id.video_mute_text));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screen.tap(call.findViewById(R.id.switch_camera));
        // The camera id is read after one switch and must be 0.
        assertEquals(0, NemoSDK.getInstance().getCameraId());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menuItem(call, R.id.hold_meeting_more, "语音模式");
        assertTrue(NemoSDK.getInstance().isAudioOnly());
        assertEquals(View.VISIBLE, call.findViewById(R.id.layout_voice_mode).getVisibility());
    }

    /** The whiteboard lies over page 0 of the video pager. */
    private static net.dravator.uisdk.annotation.PaletteView whiteboard(XyCallActivity call) {
        // The palette is taken to be the last child of page 0's root view. Any other view added
        // after it would break this lookup.
        android.view.ViewGroup page = (android.view.ViewGroup) call.videoPagerAdapter.getPage(0).requireView();
        return (net.dravator.uisdk.annotation.PaletteView) page.getChildAt(page.getChildCount() - 1);
    }

    @Test
    public void theWhiteboardOpensFromTheShareMenuTakesDrawingAndATapAndStopsAfterConfirming() throws Exception {
        // Choosing the whiteboard from the share menu turns the share button into its stop label.
        // One swipe over the board must record exactly one local line.
        XyCallActivity call = inCall().get();
        menuItem(call, R.id.btn_more_share, "白板");
        assertEquals("停止共享", text(call, R.id.tv_share));
        Screen.swipe(whiteboard(call), 100);
        assertEquals(1, whiteboard(call).localLines.size());

        // the closed menu took the bars away; a tap on the board brings them back
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screen.tap(whiteboard(call));
        Screen.tap(call.findViewById(R.id.btn_more_share));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog exit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The exit dialog's window is laid out before positions are compared, since unlaid views
        // all report 0.
        Screen.layOut(exit.getWindow().getDecorView());
        View message = exit.findViewById(R.id.txt_msg);
        assertTrue(exit.findViewById(R.id.txt_title).getBottom() <= message.getTop()); // title, text, then buttons
        assertTrue(message.getBottom() <= ((View) exit.findViewById(R.id.btn_pos).getParent()).getTop());
        // Confirming stops the whiteboard, and the share button's label goes back.
        Screen.tap(exit.findViewById(R.id.btn_pos));
        assertEquals("共享", text(call, R.id.tv_share));
    }

    /** Picks a picture in the image viewer (as the chooser's preview opens it) and hands it to the call. */
    private void sharePicture(ActivityController<XyCallActivity> controller) throws Exception {
        // A 40 by 20 PNG is written to a temp file, wrapped as the viewer's only image, and the
        // viewer is built directly with request code 17. Its share button's start is then handed
        // to the already running call through newIntent, and the idle runs what the call posts in
        // response.
        XyCallActivity call = controller.get();
        java.io.File picture = java.io.File.createTempFile("share", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // The try-with-resources closes the stream, so the file is complete before the viewer
            // reads it.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<net.dravator.uisdk.share.imageselector.ContentImageParams> images = new java.util.ArrayList<>();
        images.add(new net.dravator.uisdk.share.imageselector.ContentImageParams(
                new net.dravator.uisdk.share.imageselector.ImageParams(40, 20, picture.getPath(), 0, "image/png"), true));
        Intent preview = new Intent(call, net.dravator.uisdk.share.imageselector.ContentImageViewerActivity.class)
                .putExtra(net.dravator.uisdk.share.imageselector.ContentImageViewerActivity.DATA, images)
                .putExtra("requestCode", 17);
        net.dravator.uisdk.share.imageselector.ContentImageViewerActivity viewer =
                Robolectric.buildActivity(net.dravator.uisdk.share.imageselector.ContentImageViewerActivity.class, preview).setup().get();
        viewer.findViewById(R.id.share).performClick();

        // Robolectric only records the viewer's start of the call screen, so newIntent delivers
        // that intent to the existing call activity by hand.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A shared picture shows in the share view and changes the share label. After five idle
     * seconds the bars hide, a tap on the picture brings them back, and the share button then
     * stops the share and hides the view.
     */
    @Test
    public void picturesChosenInTheViewerAreSharedIntoTheCallUntilStopped() throws Exception {
        ActivityController<XyCallActivity> controller = inCall();
        XyCallActivity call = controller.get();
        sharePicture(controller);
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_share_scv).getVisibility());
        assertEquals("停止共享", text(call, R.id.tv_share));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the bars hide
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screen.tap(call.findViewById(R.id.call_share_scv)); // a tap on the picture brings them back
        Screen.tap(call.findViewById(R.id.btn_more_share));
        assertEquals(View.GONE, call.findViewById(R.id.call_share_scv).getVisibility());
    }

    /** The device's image store as MediaStore's provider answers the chooser: rows of an in-memory table. */
    public static class ImageStore extends android.content.ContentProvider {
        /**
         * An in-memory database created in onCreate. It lives only as long as this provider
         * instance, so each test that registers the provider starts with an empty images table.
         */
        private android.database.sqlite.SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing a null factory to SQLiteDatabase.create gives a database held in memory and
            // not on disk.
            db = android.database.sqlite.SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, width INTEGER, height INTEGER,"
                    + " orientation INTEGER, mime_type TEXT, _size INTEGER, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args,
                String order) {
            // The uri is not looked at: every query reads the one images table with the caller's
            // projection, selection, arguments and order.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The new row id is appended to the uri it was inserted under. db.insert returns -1 on
            // failure, which would end up in the returned uri.
            return android.content.ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(android.net.Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            // Deletes leave the table unchanged and report 0 rows.
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Updates leave the table unchanged and report 0 rows.
            return 0;
        }
    }

    /**
     * Three image rows point at empty temp files. In the chooser, the four taps below must leave
     * two pictures ticked. The preview opens with those two, unticking one there shares a single
     * picture into the call, and the chooser's send still carries both.
     */
    @Test
    public void picturesTickedInTheChooserArePreviewedAndSharedIntoTheCall() throws Exception {
        // The provider is registered under MediaStore's authority, so the chooser's queries on the
        // external images uri reach ImageStore.
        Robolectric.setupContentProvider(ImageStore.class, android.provider.MediaStore.AUTHORITY);
        for (int i = 0; i < 3; i++) {
            android.content.ContentValues row = new android.content.ContentValues();
            // Each row gets its own temp file path, so the three rows stay distinct.
            row.put("_data", java.io.File.createTempFile("store", ".png").getPath());
            row.put("width", 40);
            row.put("height", 20);
            row.put("mime_type", "image/png");
            row.put("_size", 100);
            RuntimeEnvironment.getApplication().getContentResolver().insert(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        ActivityController<XyCallActivity> controller = inCall();
        menuItem(controller.get(), R.id.btn_more_share, "分享图片");
        net.dravator.uisdk.share.imageselector.MultipleImageChooserForShareImgActivity chooser =
                openStarted(net.dravator.uisdk.share.imageselector.MultipleImageChooserForShareImgActivity.class);
        android.widget.GridView grid = chooser.findViewById(R.id.gridview);
        waitFor(() -> grid.getCount() == 3);
        Screen.layOut(grid.getRootView());
        Screen.tap(grid.getChildAt(0));
        Screen.tap(grid.getChildAt(1).findViewById(R.id.image_selector));
        Screen.tap(grid.getChildAt(2));
        Screen.tap(grid.getChildAt(2).findViewById(R.id.image_selector));
        // After the two taps on the tick control and the two plain taps on cells, the badge must
        // read 2.
        assertTrue(chooser.badgeView.isShown());
        assertEquals("2", chooser.badgeView.getText().toString());

        Screen.tap(chooser.findViewById(R.id.preview));
        net.dravator.uisdk.share.imageselector.ContentImageViewerActivity viewer =
                openStarted(net.dravator.uisdk.share.imageselector.ContentImageViewerActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, viewer.adapter.getCount());
        // Tapping the viewer's select action unticks the picture on show, so the badge drops from
        // 2 to 1.
        Screen.tap(viewer.selectMenuItem.getActionView());
        assertEquals("1", viewer.badgeView.getText().toString());
        Screen.tap(viewer.findViewById(R.id.share));
        // The viewer's share start is delivered to the running call, which then holds one share
        // image.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().shareImages.size());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.call_share_scv).getVisibility());

        // The chooser still holds its own two ticks, so its send carries both under
        // "ContentSendImages.DATA".
        Screen.tap(chooser.findViewById(R.id.send));
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, send.getParcelableArrayListExtra("ContentSendImages.DATA").size());
    }

    /**
     * The more menu's share item starts a chooser. The wrapped send intent's text must contain the
     * shareUrl of the server's m3 record.
     */
    @Test
    public void theMeetingLinkIsSharedFromTheMoreMenu() throws Exception {
        XyCallActivity call = inCall().get();
        menuItem(call, R.id.hold_meeting_more, "分享会议");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(
                server.meeting("m3").get("shareUrl").getAsString()));
    }

    /**
     * The service is only created, not bound or started by the call. Its foreground notification
     * must open XyCallActivity when tapped.
     */
    @Test
    public void theCallServiceKeepsANotificationThatOpensTheCall() {
        BackgroundCallService service = Robolectric.buildService(BackgroundCallService.class).create().get();
        android.app.Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(XyCallActivity.class.getName(), open.getComponent().getClassName());
    }

    /**
     * Annotation starts from the more menu once a picture is shared. A stroke drawn after a colour
     * pick takes that colour at full opacity, an eraser stroke is stored as a transparent line,
     * and clearing after the confirm dialog removes both lines.
     */
    @Test
    public void sharedPicturesAreAnnotatedFromTheMoreMenuInColourErasedAndClearedAfterConfirming() throws Exception {
        ActivityController<XyCallActivity> controller = inCall();
        XyCallActivity call = controller.get();
        sharePicture(controller);
        net.dravator.uisdk.annotation.ShareContentView share = call.shareContentView;
        net.dravator.uisdk.annotation.PaletteView palette = share.getPaletteView();
        menuItem(call, R.id.hold_meeting_more, "标注");
        Screen.tap(share.findViewById(R.id.mark_toolbar_start_mark_tv));
        assertTrue(share.isPaletteMode());

        Screen.tap(share.findViewById(R.id.mark_color_omv));
        Screen.tap(share.toolbar.popupWindow.getContentView().findViewById(R.id.mark_color_select_yellow_iv));
        Screen.swipe(palette, 80);
        assertEquals(1, palette.localLines.size());
        // The OR sets the alpha byte to full, so the stored colour is the opaque form of the given
        // RGB value.
        assertEquals(0xFF000000 | 16762726, palette.localLines.values().iterator().next().color);

        Screen.tap(share.findViewById(R.id.mark_eraser_omv));
        Screen.swipe(palette, -80);
        // The eraser adds a line and keeps the first one, so the map holds two after the second
        // stroke.
        assertEquals(2, palette.localLines.size());
        assertTrue(palette.localLines.values().stream().anyMatch(l -> l.color == android.graphics.Color.TRANSPARENT));

        Screen.tap(share.findViewById(R.id.mark_clear_omv));
        View asked = call.clearAnnotationDialog.requireView();
        assertEquals("确定清除所有标注吗？", ((TextView) asked.findViewById(R.id.dialog_content_tv)).getText().toString());
        asked.findViewById(R.id.dialog_primary_button).performClick();
        assertEquals(0, palette.localLines.size());
    }

    /**
     * The settings item shows the settings panel. From there the feedback page takes focus, key
     * input, a type choice and a screenshot pick started with request code 18, and its back button
     * closes it. Back closes the settings panel, and the effects item opens a panel that its close
     * button hides.
     */
    @Test
    public void theSettingsAndEffectsPanelsOpenFromTheMoreMenuAndClose() throws Exception {
        XyCallActivity call = inCall().get();
        menuItem(call, R.id.hold_meeting_more, "设置");
        assertTrue(call.cellFragment.isVisible());
        assertEquals("返回", call.cellFragment.requireView().findViewById(R.id.iv_back).getContentDescription());
        Screen.tap(call.cellFragment.requireView().findViewById(R.id.csl_feed_back));
        View feedback = call.publishFragment.requireView();
        android.widget.EditText comments = feedback.findViewById(R.id.ed_feedback_comments);
        Screen.tap(comments);
        assertTrue(comments.hasFocus());
        // The key event is dispatched from the window's root, so it reaches the view that holds
        // focus, the comments field.
        call.getWindow().getDecorView().dispatchKeyEvent(
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_A));
        assertEquals("a", comments.getText().toString());
        Screen.tap(feedback.findViewById(R.id.rb_feedback_type_product));
        assertTrue(((android.widget.RadioButton) feedback.findViewById(R.id.rb_feedback_type_product)).isChecked());
        Screen.tap(feedback.findViewById(R.id.ll_screen_shot_count));
        assertEquals(18, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("requestCode", 0));
        Screen.tap(feedback.findViewById(R.id.iv_back));
        assertFalse(call.publishFragment.isVisible());
        call.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(call.cellFragment.isVisible());

        // The clock advances so the next menu tap is not taken as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menuItem(call, R.id.hold_meeting_more, "特效");
        assertTrue(call.contentFragment.isVisible());
        Screen.tap(call.contentFragment.requireView().findViewById(R.id.iv_close));
        assertFalse(call.contentFragment.isVisible());
    }

    /**
     * The platform reports the picture-in-picture feature before the call opens, and only then is
     * the minimise button expected to show.
     */
    @Test
    public void minimisingPutsTheCallIntoPictureInPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        XyCallActivity call = inCall().get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.minimize_window).getVisibility());
        call.findViewById(R.id.minimize_window).performClick();
        assertTrue(call.isInPictureInPictureMode());
    }

    /**
     * With no far end, the member count is 1, the pager has one page and its indicator is hidden.
     * The call timer must reach 00:01 while the test waits, and tapping the network icon shows
     * statistics that begin with the meeting number and the elapsed time.
     */
    @Test
    public void aloneInTheMeetingOneMemberShowsOnOnePageAndTheCallTimeRuns() throws Exception {
        XyCallActivity call = inCall().get();
        assertEquals("1", text(call, R.id.xiaoyu_tv_meeting_members));
        assertEquals(1, call.videoPagerAdapter.getCount());
        assertEquals(View.GONE, call.pageIndicator.getVisibility());
        waitFor(() -> text(call, R.id.network_state_timer).equals("00:01"));
        call.findViewById(R.id.network_state).performClick();
        assertEquals(View.VISIBLE, call.findViewById(R.id.view_statistics_info).getVisibility());
        assertTrue(text(call, R.id.tv_statistics).startsWith("9001003  00:0"));
    }

    /** The keypad sends to the first far-end video, so it is offered only once one shows. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void theKeypadOpensOnceAFarEndShowsAndTypesItsKeys() throws Exception {
        XyCallActivity call = inCall().get();
        menuItem(call, R.id.hold_meeting_more, "拨号盘");
        // Before any far end joins, choosing the keypad leaves it hidden.
        assertEquals(View.GONE, call.dtmfView.getVisibility());

        NemoSDK.getInstance().farEndJoins("王五");
        idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menuItem(call, R.id.hold_meeting_more, "拨号盘");
        // The pound key's label is checked first, so the text that follows can be built from known
        // keys: 1 then # gives "1#".
        assertEquals("#", text(call, R.id.dtmf_p));
        Screen.tap(call.findViewById(R.id.dtmf_1));
        Screen.tap(call.findViewById(R.id.dtmf_p));
        assertEquals("1#", text(call, R.id.dtmf_text));
        int[] at = new int[2];
        // The window is 800 dp high in this configuration, so a top above 400 puts the keypad in
        // the lower half.
        call.dtmfView.getLocationInWindow(at);
        assertTrue("over the middle of the video", at[1] > 400);
    }

    /** The menu's items follow the call only while it shows: a closed menu leaves no observer on the call's state. */
    @Test
    public void theMoreMenuStopsObservingTheCallOnceClosed() throws Exception {
        XyCallActivity call = inCall().get();
        menuItem(call, R.id.hold_meeting_more, "设置");
        // Picking an item closes the menu, and the call's keyboard-enabled state must then have no
        // observers left.
        assertFalse(call.moreDialog.isMenuShowing());
        assertFalse(call.moreDialog.callViewModel.getKeyboardEnabled().hasObservers());
    }

    /** A host that is no call gives the menu no call state, and the menu still closes. */
    @Test
    public void theMoreMenuClosesOutsideACall() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallMoreDialog menu = new CallMoreDialog(false);
        // CallMoreDialog is a platform DialogFragment, so it uses the platform fragment manager.
        // Those transactions commit asynchronously, hence the idle after show and again after
        // dismiss.
        menu.show(host.getFragmentManager(), "more");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menu.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(menu.isAdded());
    }

    @Test
    public void theMeetingButtonOpensTheManagementPageAndClosesIt() throws Exception {
        XyCallActivity call = inCall().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        call.findViewById(R.id.btn_more_host_meeting).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, call.hostMeetingLayout.getVisibility());
        assertTrue(call.webFragment instanceof com.dravator.basic.main.fragment.UrlFragment);
        assertTrue(call.webFragment.isAdded());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        call.findViewById(R.id.btn_more_host_meeting).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, call.hostMeetingLayout.getVisibility());
        assertFalse(call.webFragment.isAdded());
    }

    /**
     * No permissions are granted on this path, so the mic button leaves the SDK muted and keeps
     * the unmute label.
     */
    @Test
    public void withoutTheMicPermissionTheMicStaysMuted() throws Exception {
        logInAs("1", "seed-session-1");
        XyCallActivity call = joinRunningMeeting(openList()).get();
        call.findViewById(R.id.mute_mic_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(NemoSDK.getInstance().isMicMuted());
        assertEquals("取消静音", text(call, R.id.mute_mic_btn_label));
    }

    /** Runs what the SDK stand-in posted: the far end's and the host's events, as the conference pushes them. */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureInPictureFromTheMoreMenuShowsThisDeviceSmallOverTheFarEnd() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().farEndJoins("张三");
        idle();
        assertEquals("2", text(call, R.id.xiaoyu_tv_meeting_members));
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        assertEquals(1, speaker.getChildCount());

        menuItem(call, R.id.hold_meeting_more, "画中画");
        Screen.layOut(call.findViewById(R.id.root));
        assertEquals(2, speaker.getChildCount());
        net.dravator.uisdk.view.VideoCell small = (net.dravator.uisdk.view.VideoCell) speaker.getChildAt(1);
        assertEquals(NemoSDK.getLocalVideoStreamID(), small.getLayoutInfo().getDataSourceID());
        assertTrue(small.getWidth() > 0 && small.getWidth() < speaker.getWidth() / 2);
    }

    /** The reminder's newest row lies inside its list, and the reminder inside its place. */
    private static void assertNewestReminded(XyCallActivity call, String name, String what) {
        // The root view is laid out first, so the newest row's holder and the reminder's height
        // are both current.
        RecyclerView list = call.inOutReminder.danmuList;
        Screen.layOut(list.getRootView());
        // The newest reminder is the adapter's last position. A null holder means that row was not
        // laid out.
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(newest);
        assertTrue(newest.itemView.getTop() >= 0 && newest.itemView.getBottom() <= list.getHeight());
        assertEquals(call.inOutReminder.getMaxHeight(), call.inOutReminder.getHeight()); // the whole box shows
        assertEquals(name, ((TextView) newest.itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(what, ((TextView) newest.itemView.findViewById(R.id.txtDesc)).getText().toString());
    }

    /**
     * Join and leave reminders must be readable both with the bars hidden and with them shown.
     * After six idle seconds the floating mic shows, and a tap on the reminder's switch folds its
     * list without passing the tap on to the mic.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void farEndsJoiningAndLeavingAreRemindedWithTheBarsShownOrNotAndTheReminderFolds() throws Exception {
        XyCallActivity call = inCall().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the bars hide, the mic floats
        NemoSDK.getInstance().farEndJoins("其其格");
        idle();
        NemoSDK.getInstance().farEndJoins("巴特尔");
        idle();
        NemoSDK.getInstance().farEndLeaves("其其格");
        idle();
        assertNewestReminded(call, "其其格", "离开了会议");

        Screen.tap(call.findViewById(R.id.video_pager)); // the bars come back
        // Half a second lets the bars' show animation end before drop_call is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(call.findViewById(R.id.drop_call).isShown());
        NemoSDK.getInstance().farEndLeaves("巴特尔");
        idle();
        assertNewestReminded(call, "巴特尔", "离开了会议");

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(call.floatMicView.isShown());
        Screen.tap(call.inOutReminder.switchView);
        assertFalse(call.inOutReminder.danmuList.isShown());
        assertTrue(NemoSDK.getInstance().isMicMuted()); // the floating mic did not take the tap
    }

    /**
     * After the bars hide, a tap on the floating mic unmutes, and the tip and icon follow. Each of
     * the two host mute events that come next sets its own tip text and drawable, checked by the
     * resource the drawable was created from.
     */
    @Test
    public void theFloatingMicShowsTheMicsStateAfterATapAndTheHostsMute() throws Exception {
        XyCallActivity call = inCall().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the bars hide
        android.widget.ImageView face = call.floatMicView.findViewById(R.id.image_float_audio);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screen.tap(call.floatMicView);
        assertFalse(NemoSDK.getInstance().isMicMuted());
        assertEquals("静音", text(call, R.id.tv_tip_port));
        assertEquals(R.drawable.audio_mute_toobar_style, shadowOf(face.getDrawable()).getCreatedFromResId());

        NemoSDK.getInstance().hostMutes(true, false);
        idle();
        assertEquals("取消静音", text(call, R.id.tv_tip_port));
        assertEquals(R.drawable.ic_toolbar_mic_muted, shadowOf(face.getDrawable()).getCreatedFromResId());
        NemoSDK.getInstance().hostMutes(true, true);
        idle();
        assertEquals("举手发言", text(call, R.id.tv_tip_port));
        assertEquals(R.drawable.ic_toolbar_hand_up, shadowOf(face.getDrawable()).getCreatedFromResId());
    }

    /**
     * A finger on the screen by dx, dy px from the middle of the view: as the system does, the topmost window that
     * takes touches there gets them, whichever window the view lies in.
     */
    private static void touchScreen(View view, int dx, int dy) {
        // Three events go in at 150 ms apart: down at the view's centre, a move halfway, then up
        // at the full offset. With dx = 80 and dy = 40 the points are (x, y), (x+40, y+20) and
        // (x+80, y+40). The looper idles 150 ms after each event, so handlers see real time pass.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // ShadowUiAutomation injects at screen coordinates, so the event reaches whichever
            // window is on top there, even one other than the view's own window.
            org.robolectric.shadows.ShadowUiAutomation.injectInputEvent(android.view.MotionEvent.obtain(
                    now, now + 150 * i, actions[i], x + dx * i / 2f, y + dy * i / 2f, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    /**
     * Screen sharing puts two overlay windows over the call. Its bar takes touches, and its
     * palette takes them only while marking is on. Outside marking, touches on the call still
     * reach the call's buttons.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void theScreenShareFloatTakesTouchesOnItsBarAndOnItsPaletteOnlyWhileMarking() throws Exception {
        System.setProperty("robolectric.windowManager.useRequestedSize", "true"); // windows at their size and gravity
        XyCallActivity call = inCall().get();
        // Overlay permission is granted before the share starts, since the share's floating
        // windows are drawn over other apps.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        menuItem(call, R.id.btn_more_share, "共享屏幕");
        // The share's first started for-result activity is answered with RESULT_OK and an empty
        // intent, as a granted capture request would be.
        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent());
        idle();
        java.util.List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                call.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        // The newest window is taken as the bar and the one before it as the window that holds the
        // palette. Any other window added later would shift both indexes.
        View bar = windows.get(windows.size() - 1);
        net.dravator.uisdk.annotation.PaletteView palette = windows.get(windows.size() - 2).findViewById(R.id.toolbar_float_pv);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        touchScreen(call.findViewById(R.id.video_pager), 0, 0); // the closed menu took the bars away; a tap brings them
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        touchScreen(call.findViewById(R.id.mute_mic_btn), 0, 0);
        assertFalse(NemoSDK.getInstance().isMicMuted());

        touchScreen(bar.findViewById(R.id.share_toolbar_mark_omv), 0, 0);
        // With marking on, a drag over the video draws one line on the palette. After marking is
        // turned off, the touch on drop_call reaches the call and finishes it.
        touchScreen(call.findViewById(R.id.video_pager), 80, 40);
        assertEquals(1, palette.localLines.size());
        touchScreen(bar.findViewById(R.id.share_toolbar_mark_omv), 0, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        touchScreen(call.findViewById(R.id.drop_call), 0, 0);
        waitFor(call::isFinishing);
    }

    /**
     * A host mute after an unmute mutes the mic, shows a toast and changes the button label. With
     * the effects panel open, the host's video request mutes the video and shows a tip. Its
     * primary button closes the tip, and the effects panel is no longer visible afterwards.
     */
    @Test
    public void theHostsMuteReachesTheMicAndItsCameraRequestTheTip() throws Exception {
        XyCallActivity call = inCall().get();
        Screen.tap(call.findViewById(R.id.mute_mic_btn));
        assertFalse(NemoSDK.getInstance().isMicMuted());
        NemoSDK.getInstance().hostMutes(true, true);
        idle();
        assertTrue(NemoSDK.getInstance().isMicMuted());
        assertEquals("主持人已将你静音，发言请举手", toastText());
        assertEquals("举手发言", text(call, R.id.mute_mic_btn_label));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menuItem(call, R.id.hold_meeting_more, "特效");
        NemoSDK.getInstance().hostAsksVideoOff();
        idle();
        assertTrue(NemoSDK.getInstance().isVideoMuted());
        // The tip is found by its fragment tag, so a tip shown under a different tag would make
        // this lookup return null.
        dialog.MuteTipDialog tip = (dialog.MuteTipDialog) call.getSupportFragmentManager().findFragmentByTag("muteVideoQuery");
        assertEquals("主持人已关闭你的视频", ((TextView) tip.requireView().findViewById(R.id.dialog_content_tv)).getText().toString());
        tip.requireView().findViewById(R.id.dialog_primary_button).performClick();
        idle();
        assertFalse(call.contentFragment.isVisible());
    }

    /**
     * The first host start opens a dialog that is confirmed with a toast, and the host's stop
     * shows an ended dialog. A start with a URL opens a page in the call that loads that URL and
     * closes from its own button. After the host's stop and published answers, confirming the new
     * dialog reopens the page on the answers URL.
     */
    @Test
    public void theHostsSignInIsSignedAndEndedAndItsAnswerOpens() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().hostStartsVote(2, 60, null);
        idle();
        android.app.Dialog sign = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("签到", ((TextView) sign.findViewById(R.id.title)).getText().toString());
        sign.findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals("签到成功", toastText());

        NemoSDK.getInstance().hostStopsVote();
        idle();
        assertEquals("签到结束", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        NemoSDK.getInstance().hostStartsVote(3, 0, server.url() + "vote/answer");
        idle();
        android.app.Dialog answer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("答题", ((TextView) answer.findViewById(R.id.title)).getText().toString());
        Screen.tap(answer.findViewById(R.id.btn_sure));
        View page = call.findViewById(R.id.conf_answer_view);
        android.webkit.WebView web = page.findViewById(R.id.web_answer);
        Screen.layOut(call.findViewById(R.id.root));
        // Laid out, the page's card must be more than 600 px tall, so the web view has room under
        // the title.
        assertTrue(page.isShown() && page.findViewById(R.id.card_view).getHeight() > 600); // the page under its title
        assertEquals("答题", ((TextView) page.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(server.url() + "vote/answer", shadowOf(web).getLastLoadedUrl());
        Screen.tap(page.findViewById(R.id.image_close));
        assertFalse(page.isShown());

        NemoSDK.getInstance().hostStopsVote();
        NemoSDK.getInstance().hostPublishesAnswers(server.url() + "vote/results");
        idle();
        Screen.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(page.isShown());
        assertEquals(server.url() + "vote/results", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Each host event shows its own toast. The hand-over also relabels the button, and a removal
     * finishes the call screen and ends the SDK call.
     */
    @Test
    public void theHostLocksHandsTheManagementOverAndRemovesThisDevice() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().hostLocks(true);
        idle();
        assertEquals("会议已锁定", toastText());
        NemoSDK.getInstance().hostHandsOver("张三", true);
        idle();
        assertEquals("你已接管 张三 的会议管理", toastText());
        assertEquals("主持会议", text(call, R.id.audio_only_text));

        NemoSDK.getInstance().hostRemoves("主持人已将你移出会议");
        idle();
        assertEquals("kick out reason: 主持人已将你移出会议", toastText());
        assertTrue(call.isFinishing());
        assertFalse(NemoSDK.getInstance().inCalling());
    }

    /**
     * Moving to the waiting room shows the host's reason and the meeting number, and the room's
     * own mic button works there. After admission the waiting panel hides and the call's own bar
     * acts again.
     */
    @Test
    public void theWaitingRoomShowsTheHostsReasonUntilTheHostLetsThisDeviceBack() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().hostMovesToWaiting("请等待主持人准入");
        idle();
        View waiting = call.waitingFragment.requireView();
        assertEquals("请等待主持人准入", ((TextView) waiting.findViewById(R.id.tv_waiting_reason)).getText().toString());
        assertEquals("9001003", ((TextView) waiting.findViewById(R.id.tv_call_number)).getText().toString());
        Screen.tap(waiting.findViewById(R.id.ib_waiting_room_mic)); // the waiting room's own mic
        assertFalse(NemoSDK.getInstance().isMicMuted());

        NemoSDK.getInstance().hostAdmits();
        idle();
        assertFalse(call.waitingFragment.isVisible());
        Screen.tap(call.findViewById(R.id.drop_call)); // the call's own bar is back
        assertTrue(call.isFinishing());
    }

    /**
     * A network level of 1 shows the matching icon and a toast. Howling mutes the mic and shows
     * its notice until the enable-voice button hides the notice and unmutes.
     */
    @Test
    public void theNetworkLevelAndVideoQualityShowAndHowlingMutesUntilTheUserTurnsTheSoundBackOn() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().networkLevelChanges(1);
        NemoSDK.getInstance().videoStatusChanges(4);
        idle();
        // Comparing constant states tests whether both drawables come from the same resource, even
        // though each getDrawable call returns a new instance.
        assertEquals(call.getDrawable(R.drawable.network_state_one).getConstantState(),
                call.networkStateIcon.getDrawable().getConstantState());
        assertEquals("网络异常", toastText());

        Screen.tap(call.findViewById(R.id.mute_mic_btn));
        NemoSDK.getInstance().howlingDetected(true);
        idle();
        assertTrue(NemoSDK.getInstance().isMicMuted());
        assertEquals("检测到啸叫，已关闭麦克风和扬声器", text(call, R.id.enable_voice_text));
        Screen.tap(call.findViewById(R.id.enable_voice));
        assertFalse(call.echoCancellationView.isShown());
        assertFalse(NemoSDK.getInstance().isMicMuted());
    }

    /** The bands of rows that the view draws something on: its lines of text. */
    private static int linesDrawn(View view) {
        // The view is drawn into a bitmap of its own size, so it must be laid out with a non-zero
        // size or createBitmap throws.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(drawn));
        int lines = 0;
        boolean inLine = false;
        for (int y = 0; y < drawn.getHeight(); y++) {
            boolean ink = false;
            // A row counts as ink once any pixel in it has alpha above 128, and the scan of that
            // row stops at the first such pixel.
            for (int x = 0; x < drawn.getWidth() && !ink; x++) ink = android.graphics.Color.alpha(drawn.getPixel(x, y)) > 128;
            // Only a switch from a blank row to an ink row adds a line. For example, ink in rows
            // 10 to 19 and 25 to 30 with blank rows between gives 2.
            lines += ink && !inLine ? 1 : 0;
            inLine = ink;
        }
        return lines;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text of its real width
    public void aFarEndsSpeechRecordingAndCaptionsShowOverTheCall() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().farEndJoins("张三");
        NemoSDK.getInstance().farEndSpeaks("张三");
        NemoSDK.getInstance().farEndRecords("张三", true);
        NemoSDK.getInstance().farEndCaptions("张三", "大家好");
        idle();
        assertEquals("正在讲话：张三；", text(call, R.id.tv_speakers));
        assertTrue(call.recordingLayout.isShown());
        assertEquals("张三正在录制", text(call, R.id.video_recording_timer));
        assertTrue(call.danmakuView.isShown());
        NemoSDK.getInstance().farEndJoins("巴特尔");
        NemoSDK.getInstance().farEndCaptions("巴特尔", "我们今天讨论的是草原上的牧民如何在冬季来临之前准备好足够的饲料和燃料安全过冬");
        idle();
        Screen.layOut(call.danmakuView.getRootView());
        assertEquals(3, linesDrawn(call.danmakuView)); // 张三's, then 巴特尔's on two lines inside the window
        NemoSDK.getInstance().farEndJoins("其其格");
        NemoSDK.getInstance().farEndCaptions("其其格", "今年的春季转场比往年提前了十天，各个嘎查的牧民已经把羊群赶到了夏营地附近，"
                + "我们需要尽快把饮水点和防疫站的位置确定下来，并及时通知到每一户牧民家里，请大家多多费心");
        idle();
        Screen.layOut(call.danmakuView.getRootView());
        assertEquals(6, linesDrawn(call.danmakuView)); // her three lines under his two
        NemoSDK.getInstance().farEndCaptions("巴特尔", "关于明年的草场轮牧计划，我先说三点：第一，每个嘎查要把草场按照载畜量划分成四个区块，"
                + "每年轮换一次；第二，冬季棚圈的建设补贴会在三月底前发放到户，请大家提前准备好材料；第三，旗里会派技术员下来指导"
                + "人工种草和储备饲草，各位嘎查长要组织好牧民按时参加培训，有困难的及时向苏木反映情况");
        idle();
        Screen.draw(call.danmakuView, "call-captions");
        assertEquals(9, linesDrawn(call.danmakuView)); // his newest, five lines, whole under hers
        // The caption box must end within the 800 dp window height of this configuration.
        assertTrue(inWindow(call.danmakuView).bottom <= 800);
        NemoSDK.getInstance().farEndRecords("张三", false);
        String plan = "关于明年的草场轮牧计划，我先说三点：第一，每个嘎查要把草场按照载畜量划分成四个区块，每年轮换一次；第二，冬季棚圈的"
                + "建设补贴会在三月底前发放到户，请大家提前准备好材料；第三，旗里会派技术员下来指导人工种草和储备饲草，各位嘎查长要组织好"
                + "牧民按时参加培训，有困难的及时向苏木反映情况，另外防火期内进山的车辆和人员一律登记，草场上严禁野外用火，"
                + "发现火情要立即上报，请各位会后把通知传达到每一户牧民";
        for (String name : new String[] {"张三", "巴特尔", "其其格"}) NemoSDK.getInstance().farEndCaptions(name, plan);
        idle();
        Screen.draw(call.danmakuView, "call-captions-names");
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        // With long captions from all three far ends, each cell's name must stay clear of the bars
        // and, in the loop below, of the caption box.
        assertEquals(java.util.Arrays.asList("张三", "巴特尔", "其其格"), namesClearOfTheBars(call, speaker));
        for (int i = 0; i < speaker.getChildCount(); i++) { // and off the caption lines
            android.graphics.Rect name = inWindow(((android.view.ViewGroup) speaker.getChildAt(i)).getChildAt(1));
            assertFalse(name.toString(), android.graphics.Rect.intersects(name, inWindow(call.danmakuView)));
        }
        assertApart(speaker, 1); // the cells fit the page below the captions

        NemoSDK.getInstance().farEndCaptions("张三", null);
        idle();
        assertFalse(call.danmakuView.isShown());
        assertFalse(call.recordingLayout.isShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("正在讲话：无", text(call, R.id.tv_speakers));
    }

    /**
     * An invitation cancelled before the looper runs never leaves the invite view shown. Accepting
     * a later one moves the call to the inviter's number, with two members.
     */
    @Test
    public void anInvitationIsWithdrawnOrAcceptedIntoTheInvitersCall() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().farEndInvites("李四", "9001005");
        NemoSDK.getInstance().farEndCancelsInvite();
        idle();
        assertFalse(call.inviteView.isShown());

        NemoSDK.getInstance().farEndInvites("王五", "9001009");
        idle();
        assertEquals("王五", text(call, R.id.tv_invite_number));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screen.tap(call.findViewById(R.id.bt_invite_accept));
        assertFalse(call.inviteView.isShown());
        assertEquals("9001009", text(call, R.id.tv_call_number));
        assertEquals("2", text(call, R.id.xiaoyu_tv_meeting_members));
    }

    /**
     * Content sized 1280 by 720 fills the page's width at its own proportions: 480 × 720 / 1280 =
     * 270 px high. Annotation draws on the content cell's palette. When the content stops, the
     * palette hides and the far end's own camera cell takes its place.
     */
    @Test
    public void aFarEndsContentFillsThePageAtItsProportionsAndIsAnnotatedFromTheMoreMenu() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().farEndJoins("张三");
        idle();
        NemoSDK.getInstance().farEndSharesContent("张三", 1280, 720);
        idle();
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        Screen.layOut(call.findViewById(R.id.root));
        assertEquals(1, speaker.getChildCount());
        View content = speaker.getChildAt(0);
        assertTrue(((net.dravator.uisdk.view.VideoCell) content).getLayoutInfo().isContent());
        assertEquals(480, content.getWidth());
        assertEquals(270, content.getHeight());

        menuItem(call, R.id.hold_meeting_more, "标注");
        Screen.tap(call.findViewById(R.id.mark_toolbar_start_mark_tv));
        net.dravator.uisdk.annotation.PaletteView palette =
                (net.dravator.uisdk.annotation.PaletteView) ((android.view.ViewGroup) content).getChildAt(2);
        Screen.swipe(palette, 80);
        assertEquals(1, palette.localLines.size());

        NemoSDK.getInstance().farEndSharesContent("张三", 0, 0);
        idle();
        assertFalse(palette.isShown());
        assertEquals("张三", ((net.dravator.uisdk.view.VideoCell) speaker.getChildAt(0)).getLayoutInfo().getRemoteName());
    }

    /**
     * A double tap makes the far end full screen, and its recognised name shows on the nameplate.
     * After the camera item is chosen, a tap brings back the bars with the camera pad, and each
     * pad button sends its command, read back from the SDK.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void aFullScreenFarEndsCameraIsSteeredFromItsBarAndItsNameplateShows() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().farEndJoinsWithCamera("李四");
        idle();
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        Screen.tap(speaker.getChildAt(0));
        Screen.tap(speaker.getChildAt(0)); // a double tap: full screen
        NemoSDK.getInstance().farEndRecognised("李四", "李四 总工程师");
        idle();
        TextView nameplate = speaker.getChildAt(0).findViewById(R.id.face_view_name_tv);
        assertTrue(nameplate.isShown());
        assertEquals("李四 总工程师", nameplate.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        menuItem(call, R.id.hold_meeting_more, "遥控摄像头");
        Screen.tap(speaker.getChildAt(0)); // the bars come back, with the camera's
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(call.inOutReminder.danmuList.isShown()); // 李四's join is reminded beside the pad's 左
        Screen.tap(call.findViewById(R.id.fecc_left));
        assertEquals(com.ainemo.module.call.data.FECCCommand.FECC_STEP_LEFT, NemoSDK.getInstance().farEndCamera("李四"));
        Screen.tap(call.findViewById(R.id.zoom_in_add));
        assertEquals(com.ainemo.module.call.data.FECCCommand.FECC_STEP_ZOOM_IN, NemoSDK.getInstance().farEndCamera("李四"));
    }

    /** The cell of the participant of that name in a page's video group. */
    private static net.dravator.uisdk.view.VideoCell cell(android.view.ViewGroup group, String name) {
        // Each child is cast to VideoCell, so a child of any other class fails with a cast error.
        // No cell of that name fails with the name.
        for (int i = 0; i < group.getChildCount(); i++) {
            net.dravator.uisdk.view.VideoCell cell = (net.dravator.uisdk.view.VideoCell) group.getChildAt(i);
            if (name.equals(cell.getLayoutInfo().getRemoteName())) return cell;
        }
        throw new AssertionError("no cell of " + name);
    }

    /** The group's cells from the given one on each have a size inside the group and lie apart. */
    private static void assertApart(android.view.ViewGroup group, int from) {
        for (int i = from; i < group.getChildCount(); i++) {
            View cell = group.getChildAt(i);
            android.graphics.Rect at = new android.graphics.Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
            // A cell must be non-empty and end inside the group's width and height.
            assertTrue(at.toString(), !at.isEmpty() && at.right <= group.getWidth() && at.bottom <= group.getHeight());
            for (int j = i + 1; j < group.getChildCount(); j++) {
                View other = group.getChildAt(j);
                // Rect.intersects ignores shared edges, so (0,0,240,400) and (240,0,480,400) count
                // as apart.
                assertFalse(android.graphics.Rect.intersects(at, new android.graphics.Rect(other.getLeft(), other.getTop(), other.getRight(), other.getBottom())));
            }
        }
    }

    /**
     * A double tap on the speaking far end makes her fill page 0 alone, and a second double tap
     * restores both cells. After a third join she fills the page with the others small and apart
     * over her, and a long press on a small cell brings it large. The gallery page shows all
     * three, where taps on a cell and on the free part of the page each toggle the bars.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void twoAndThreeFarEndsEachShowOnTheSpeakerPageAndInTheGalleryWhereATapTogglesTheBars() throws Exception {
        XyCallActivity call = inCall().get();
        NemoSDK.getInstance().farEndJoins("其其格");
        NemoSDK.getInstance().farEndJoins("巴特尔");
        NemoSDK.getInstance().farEndSpeaks("其其格");
        idle();
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        Screen.tap(cell(speaker, "其其格"));
        Screen.tap(cell(speaker, "其其格")); // a double tap: the one who speaks, first in, fills the page alone
        assertEquals("其其格", call.fullScreenInfo.getRemoteName());
        assertEquals(1, speaker.getChildCount());
        Screen.tap(cell(speaker, "其其格"));
        Screen.tap(cell(speaker, "其其格"));
        assertEquals(2, speaker.getChildCount());

        NemoSDK.getInstance().farEndJoins("乌兰");
        idle();
        Screen.layOut(call.findViewById(R.id.root));
        assertEquals("其其格", ((net.dravator.uisdk.view.VideoCell) speaker.getChildAt(0)).getLayoutInfo().getRemoteName());
        // Equal areas mean the first cell covers the whole speaker group.
        assertEquals(speaker.getWidth() * speaker.getHeight(), speaker.getChildAt(0).getWidth() * speaker.getChildAt(0).getHeight());
        assertApart(speaker, 1); // the others small over her, apart
        View root = call.findViewById(R.id.root);
        int[] at = new int[2];
        cell(speaker, "乌兰").getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up one second apart at one point, with the looper idled between them, make a
        // long press at 60, 100 px inside the cell.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + 60, at[1] + 100, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, at[0] + 60, at[1] + 100, 0));
        assertEquals("乌兰", ((net.dravator.uisdk.view.VideoCell) speaker.getChildAt(0)).getLayoutInfo().getRemoteName()); // a long press locks her large

        Screen.drag(call.findViewById(R.id.video_pager), -300, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, call.videoPagerAdapter.getCurrentIndex());
        android.view.ViewGroup gallery = call.videoPagerAdapter.getPage(1).requireView().findViewById(R.id.gallery_video);
        Screen.draw(gallery, "call-gallery"); // a frame drawn: the pager settles on the page
        assertEquals(3, gallery.getChildCount());
        assertApart(gallery, 0);
        for (String name : new String[] {"其其格", "巴特尔", "乌兰"}) {
            assertEquals(name, ((TextView) cell(gallery, name).getChildAt(1)).getText().toString());
        }
        boolean bars = call.findViewById(R.id.drop_call).isShown();
        Screen.tap(cell(gallery, "巴特尔"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(!bars, call.findViewById(R.id.drop_call).isShown());
        Screen.tap(gallery); // the free quarter of the page
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(bars, call.findViewById(R.id.drop_call).isShown());
    }

    /**
     * When the full-screen far end leaves, fullScreenInfo is cleared and the other two show again:
     * the first at full width and the second small over her. A later join adds a third cell, still
     * apart.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // drawn for a look
    public void whenTheFullScreenFarEndLeavesTheOthersShowOnTheSpeakerPageAgain() throws Exception {
        XyCallActivity call = inCall().get();
        for (String name : new String[] {"乌兰", "其其格", "阿拉坦"}) NemoSDK.getInstance().farEndJoins(name);
        idle();
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        Screen.tap(cell(speaker, "阿拉坦"));
        Screen.tap(cell(speaker, "阿拉坦"));
        assertEquals("阿拉坦", call.fullScreenInfo.getRemoteName());

        NemoSDK.getInstance().farEndLeaves("阿拉坦");
        idle();
        org.junit.Assert.assertNull(call.fullScreenInfo);
        Screen.draw(speaker, "call-full-screen-left");
        assertEquals(2, speaker.getChildCount()); // 乌兰 fills the page, 其其格 small over her
        assertEquals(speaker.getWidth(), cell(speaker, "乌兰").getWidth());
        assertApart(speaker, 1);
        NemoSDK.getInstance().farEndJoins("巴特尔");
        idle();
        Screen.layOut(speaker.getRootView());
        assertEquals(3, speaker.getChildCount());
        assertApart(speaker, 1);
    }

    /** The view's place in its window. */
    private static android.graphics.Rect inWindow(View view) {
        // The view's window position plus its size. It is meaningful only after layout.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The names of the page's cells, each inside the window and clear of the bars, which show. */
    private static java.util.List<String> namesClearOfTheBars(XyCallActivity call, android.view.ViewGroup group) {
        // The bars must be showing, or there would be nothing for the names to stay clear of.
        assertTrue(call.findViewById(R.id.drop_call).isShown());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each cell's name is taken as its child at index 1.
            TextView name = (TextView) ((android.view.ViewGroup) group.getChildAt(i)).getChildAt(1);
            android.graphics.Rect at = inWindow(name);
            // 480 and 800 are the window bounds of the w480dp-h800dp configuration that the
            // calling tests run with.
            assertTrue(at.toString(), !at.isEmpty() && at.left >= 0 && at.right <= 480 && at.top >= 0 && at.bottom <= 800);
            for (int bar : new int[] {R.id.xiaoyu_fl_top_bar, R.id.pager_indicator_video, R.id.xiaoyu_view_bg}) {
                assertFalse(name.getText() + " at " + at, android.graphics.Rect.intersects(at, inWindow(call.findViewById(bar))));
            }
            names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Five far ends fill page 0 and spread over the gallery four to a page: four on page 1 and one
     * on page 2. A sixth join while page 2 shows adds to it. When both on page 2 leave, the pager
     * falls back to page 1, and page 0 then shows the four who remain.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // names of their real size
    public void fiveFarEndsShowFourAPageInTheGalleryAndEachNameReadsWhileTheBarsShow() throws Exception {
        XyCallActivity call = inCall().get();
        for (String name : new String[] {"乌兰", "其其格", "阿拉坦", "巴特尔", "图雅"}) NemoSDK.getInstance().farEndJoins(name);
        idle();
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        Screen.draw(speaker, "call-names");
        assertEquals(java.util.Arrays.asList("乌兰", "其其格", "阿拉坦", "巴特尔", "图雅"), namesClearOfTheBars(call, speaker));

        Screen.drag(call.findViewById(R.id.video_pager), -300, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.view.ViewGroup gallery = call.videoPagerAdapter.getPage(1).requireView().findViewById(R.id.gallery_video);
        Screen.draw(gallery, "call-gallery-1");
        assertApart(gallery, 0);
        assertEquals(java.util.Arrays.asList("乌兰", "其其格", "阿拉坦", "巴特尔"), namesClearOfTheBars(call, gallery));
        Screen.drag(call.findViewById(R.id.video_pager), -300, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, call.videoPagerAdapter.getCurrentIndex());
        android.view.ViewGroup last = call.videoPagerAdapter.getPage(2).requireView().findViewById(R.id.gallery_video);
        Screen.draw(last, "call-gallery-2");
        assertEquals(java.util.Arrays.asList("图雅"), namesClearOfTheBars(call, last));

        NemoSDK.getInstance().farEndJoins("苏和"); // while the last page shows
        idle();
        Screen.layOut(last.getRootView());
        assertApart(last, 0);
        assertEquals(java.util.Arrays.asList("图雅", "苏和"), namesClearOfTheBars(call, last));
        NemoSDK.getInstance().farEndLeaves("图雅"); // the page shown empties: the last page with someone shows
        NemoSDK.getInstance().farEndLeaves("苏和");
        idle();
        Screen.draw(gallery, "call-gallery-left");
        // The pager's item and the adapter's index must agree, since the indicator's dot follows
        // the index.
        assertEquals(1, call.videoPager.getCurrentItem());
        assertEquals(1, call.videoPagerAdapter.getCurrentIndex()); // the indicator's dot, told by the pager
        assertEquals(java.util.Arrays.asList("乌兰", "其其格", "阿拉坦", "巴特尔"), namesClearOfTheBars(call, gallery));
        Screen.drag(call.findViewById(R.id.video_pager), 300, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, call.videoPagerAdapter.getCurrentIndex());
        assertEquals(4, speaker.getChildCount()); // neither who left is on page 0
    }

    /**
     * Six far ends spread over the gallery. After one leaves and another shares content, the
     * gallery lists each camera once, four on page 1 and one on page 2. Page 0 shows only the
     * content cell at its proportions, 270 px high at 480 px wide.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // drawn for a look
    public void contentSharedWhileTheGalleryShowsReachesPageZeroAndTheGalleryKeepsEachCameraOnce() throws Exception {
        XyCallActivity call = inCall().get();
        for (String name : new String[] {"朝鲁", "阿古拉", "巴雅尔", "达来", "额尔敦", "其木格"}) NemoSDK.getInstance().farEndJoins(name);
        idle();
        View pager = call.findViewById(R.id.video_pager);
        Screen.drag(pager, -300, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NemoSDK.getInstance().farEndLeaves("朝鲁");
        NemoSDK.getInstance().farEndSharesContent("阿古拉", 1280, 720);
        idle();
        android.view.ViewGroup gallery = call.videoPagerAdapter.getPage(1).requireView().findViewById(R.id.gallery_video);
        Screen.draw(gallery, "call-content-gallery-1");
        assertEquals(java.util.Arrays.asList("阿古拉", "巴雅尔", "达来", "额尔敦"), namesClearOfTheBars(call, gallery));
        Screen.drag(pager, -300, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.view.ViewGroup last = call.videoPagerAdapter.getPage(2).requireView().findViewById(R.id.gallery_video);
        Screen.layOut(last.getRootView());
        assertEquals(java.util.Arrays.asList("其木格"), namesClearOfTheBars(call, last));

        Screen.drag(pager, 300, 0);
        Screen.drag(pager, 300, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.view.ViewGroup speaker = call.videoPagerAdapter.getPage(0).requireView().findViewById(R.id.speaker_video);
        Screen.draw(speaker, "call-content-page-0");
        assertEquals(1, speaker.getChildCount()); // the content alone, at its proportions, as when shared on page 0
        assertTrue(cell(speaker, "阿古拉").getLayoutInfo().isContent());
        assertEquals(270, speaker.getChildAt(0).getHeight());
    }

    /**
     * Content is not a person: five joins, one share and one leave count 5 members, this device
     * included. Four far ends fill page 1 only, so a second drag past it stays on index 1. One
     * more join with the share stopped makes 6 members and a page 2 with one name.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // drawn for a look
    public void aLeaveOrJoinDuringAShareCountsPeopleOnlyAndLeavesNoEmptyPage() throws Exception {
        XyCallActivity call = inCall().get();
        for (String name : new String[] {"朝鲁", "阿古拉", "巴雅尔", "达来", "额尔敦"}) NemoSDK.getInstance().farEndJoins(name);
        NemoSDK.getInstance().farEndSharesContent("阿古拉", 1280, 720);
        NemoSDK.getInstance().farEndLeaves("朝鲁");
        idle();
        assertEquals("5", text(call, R.id.xiaoyu_tv_meeting_members)); // me and four far ends, the content none
        View pager = call.findViewById(R.id.video_pager);
        // The second drag would go past the last page, so the index must stay at 1.
        for (int i = 0; i < 2; i++) { // the second past the last page
            Screen.drag(pager, -300, 0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, call.videoPagerAdapter.getCurrentIndex());
        android.view.ViewGroup gallery = call.videoPagerAdapter.getPage(1).requireView().findViewById(R.id.gallery_video);
        Screen.draw(gallery, "call-share-left");
        assertEquals(java.util.Arrays.asList("阿古拉", "巴雅尔", "达来", "额尔敦"), namesClearOfTheBars(call, gallery));

        NemoSDK.getInstance().farEndJoins("其木格");
        NemoSDK.getInstance().farEndSharesContent("阿古拉", 0, 0);
        idle();
        assertEquals("6", text(call, R.id.xiaoyu_tv_meeting_members));
        for (int i = 0; i < 2; i++) {
            Screen.drag(pager, -300, 0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(2, call.videoPagerAdapter.getCurrentIndex());
        android.view.ViewGroup last = call.videoPagerAdapter.getPage(2).requireView().findViewById(R.id.gallery_video);
        Screen.layOut(last.getRootView());
        assertEquals(java.util.Arrays.asList("其木格"), namesClearOfTheBars(call, last));
    }
}
