/*
 * Robolectric tests that drive the live-push page and check what it sends to the backend held in
 * `server`. The page is opened in two ways: through its ARouter path with a parcelled settings
 * bundle, or through the push provider service with a JSON string. The first test then runs
 * through the preview, the microphone, camera and flash toggles, the settings sheet, and the
 * start, refusal and end sequence. The helpers advance the main looper's clock, read which
 * resource a compound drawable came from, and walk view trees to find a radio button or a text.
 */
package com.dravator.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.common.service.AliLivePushService;
import com.dravator.basic.dao.model.response.allivepush.LivePushSettingBean;
import com.dravator.push.databinding.AlLivePushActivityBinding;
import com.dravator.push.ui.activity.AliLivePushActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LivePushTest extends BackendTestBase {
    @Before
    public void grantPermissions() {
        // Runs before each test, so camera, audio, phone-state, media and Bluetooth permissions
        // are already held on the shadow application when the page is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** The settings as live training's launch screen builds them. */
    private static Bundle launchBundle() {
        // The test later expects this "lp_hd" resolution to show up as 720P on the pusher, and
        // liveType 2 to show up on the backend record, so these values and the assertions must
        // change together.
        LivePushSettingBean setting = new LivePushSettingBean();
        setting.id = "live-7";
        setting.liveStyle = 0;
        setting.liveType = 2;
        setting.pushStreamUrl = "rtmp://127.0.0.1/live/7";
        setting.reporterId = "1";
        setting.resolution = "lp_hd";
        setting.liveTitle = "防汛一线";
        Bundle bundle = new Bundle();
        bundle.putParcelable("ALI_LIVE_PUSH_SETTING", setting);
        return bundle;
    }

    /**
     * The relative compound drawables come in start, top, end, bottom order, so index 1 is the top
     * icon. The shadow reports the resource id the drawable was inflated from, which the test
     * compares against R.drawable ids.
     */
    private static int topIcon(TextView view) {
        Drawable top = view.getCompoundDrawablesRelative()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    /**
     * Moves the main looper's clock forward by the given time and runs every task posted to fall
     * due within it. Delayed work on the page, such as the preview start, only runs this way.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pushFromTheLaunchScreenUntilTheLicenceRefusalThenEnd() throws Exception {
        // The page is opened logged in as user "1", so the start call is accepted. The third test
        // skips this step and gets the refusal toast instead.
        logInAs("1", "seed-session-1");
        ARouter.getInstance().build("/al_live_push/activity/AliLivePushActivity").with(launchBundle()).navigation();
        AliLivePushActivity push = openStarted(AliLivePushActivity.class);
        AlLivePushActivityBinding binding = push.binding;
        // The pusher is a private field, so it is read by reflection. At this point its resolution
        // still reflects the launch bundle's "lp_hd".
        AlivcLivePusher pusher = ReflectionHelpers.getField(push, "mPusher");
        assertEquals("防汛一线", binding.etTitle.getText().toString());
        assertEquals(AlivcResolutionEnum.RESOLUTION_720P, pusher.getResolution());

        // preview: the surface comes up, and the preview starts half a second after resuming
        SurfaceHolder holder = binding.surfaceView.getHolder();
        // The shadow surface view never creates a surface by itself, so surfaceCreated is called
        // by hand on every callback registered with its fake holder.
        for (SurfaceHolder.Callback callback : shadowOf(binding.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 600 ms covers the half-second delay with a 100 ms margin. Idling less would leave the
        // preview not yet started.
        idle(600);
        assertTrue(pusher.isPreviewing());

        // The flash control starts out hidden and is checked again after the camera flip, where it
        // becomes visible and can then be toggled.
        binding.tvMicrophone.performClick();
        assertEquals(R.drawable.al_live_push_ic_microphone_close, topIcon(binding.tvMicrophone));
        assertEquals(View.GONE, binding.tvFlashLamp.getVisibility());
        binding.tvCameraFlip.performClick();
        assertEquals(View.VISIBLE, binding.tvFlashLamp.getVisibility());
        binding.tvFlashLamp.performClick();
        assertEquals(R.drawable.al_live_push_ic_flash_lamp, topIcon(binding.tvFlashLamp));

        // the portrait settings sheet hides the start button while it shows
        binding.tvSetting.performClick();
        // Advances the clock so the sheet finishes showing before the start button's visibility is
        // read.
        idle(100);
        assertEquals(View.GONE, binding.btnStartPush.getVisibility());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picking 1080P and 2000 kbps takes effect on the pusher at once, while the sheet is still
        // open.
        clickRadio(sheet, "1080P");
        clickRadio(sheet, "2000 kbps");
        assertEquals(AlivcResolutionEnum.RESOLUTION_1080P, pusher.getResolution());
        assertEquals(2000, pusher.getTargetVideoBitrate());
        ShadowDialog.getLatestDialog().dismiss();
        idle(100);
        assertEquals(View.VISIBLE, binding.btnStartPush.getVisibility());

        // start: the backend records the live with the settings the page built, then the stand-in refuses to push
        binding.btnStartPush.performClick();
        // The alert is the cut-off dialog that appears after the push is refused. Waiting for it
        // also means the start call to the backend has finished.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // recordId is only set once the start call succeeds. The backend record is looked up by
        // it.
        LivePushSettingBean setting = ReflectionHelpers.getField(push, "settingData");
        JsonObject live = server.live(setting.recordId);
        assertEquals("rtmp://127.0.0.1/live/7", live.get("pushUrl").getAsString());
        assertEquals("lp_hd", live.get("showType").getAsString());
        assertEquals(2, live.get("liveType").getAsInt());
        assertEquals("live", live.get("state").getAsString());
        AlertDialog cutOff = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(cutOff.isShowing());
        assertTrue(hasText(cutOff.getWindow().getDecorView(), push.getString(R.string.al_live_push_live_abnormal)));

        // the cut-off dialog's confirm ends the live
        cutOff.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // `live` is the same JsonObject that was fetched before the confirm, so its "ended" state
        // shows that the record was updated in place.
        waitFor(push::isFinishing);
        assertEquals("ended", live.get("state").getAsString());
        assertEquals(push.getString(R.string.al_live_push_live_is_ended), toastText());
    }

    @Test
    public void theProviderOpensThePushPageFromJson() {
        // The provider is looked up by interface type. The JSON's streamTitle and liveTitle are
        // joined as "streamTitle | liveTitle" into the title field.
        AliLivePushService service = ARouter.getInstance().navigation(AliLivePushService.class);
        service.openLivePushActivity("{\"id\":\"live-8\",\"liveStyle\":0,\"liveTitle\":\"晚间新闻\",\"streamTitle\":\"一号机位\"}");
        AliLivePushActivity push = openStarted(AliLivePushActivity.class);
        assertEquals("一号机位 | 晚间新闻", push.binding.etTitle.getText().toString());
    }

    @Test
    public void aRefusedStartShowsTheBackendsWordAndTheCloseButtonJustCloses() throws Exception {
        // There is no login here, so the start is refused with a toast and no cut-off dialog
        // appears. The close button then finishes the page directly.
        ARouter.getInstance().build("/al_live_push/activity/AliLivePushActivity").with(launchBundle()).navigation();
        AliLivePushActivity push = openStarted(AliLivePushActivity.class);
        push.binding.btnStartPush.performClick();
        waitFor(() -> "请先登录".equals(toastText()));
        push.binding.ivClose.performClick();
        assertTrue(push.isFinishing());
    }

    /**
     * Depth-first walk that clicks every RadioButton whose label matches, not only the first one.
     * If nothing matches, it does nothing and reports nothing.
     */
    private static void clickRadio(View root, String text) {
        if (root instanceof RadioButton && text.equals(((RadioButton) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickRadio(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Returns at the first TextView, at any depth, whose text equals the given string. Views that
     * are neither TextView nor ViewGroup are skipped.
     */
    private static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
