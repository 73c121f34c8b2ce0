package com.dravator.basic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.BackendServer;
import user.UserManager;

/** Runs the backend replacement on a free port of 127.0.0.1 and points the app's api_base_url setting at it. */
public abstract class BackendTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The tap guards keep their last tap in statics for the whole process, while the test host restarts the
        // clock for every test: forget the earlier tests' taps.
        org.robolectric.util.ReflectionHelpers.setStaticField(bi.ClickGuard.class, "lastClick", 0L);
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(helper.ClickUtils.class, "lastClicks")).clear();
        server = BackendServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RetrofitManager.BASE_URL_KEY, server.url())
                .putString(socket.SocketClient.URL_KEY, server.liveSocketUrl()).commit();
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Answers still on their way land in this test, not in the next one's start.
        long end = System.currentTimeMillis() + 3_000;
        while (server.busy() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /** Lets the main looper run until the condition holds (backend answers arrive from another thread). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the activity that the app's own code started last. */
    protected static <T extends Activity> T openStarted(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user of a seeded session, as a third-party login would leave it. */
    protected static void logInAs(String userId, String session) {
        UserManager.getInstance().setUserInfo(new Gson().fromJson(
                "{\"userId\":\"" + userId + "\",\"us\":\"" + session + "\"}", UserInfoBean.class));
    }

    /** utilcode's ToastUtils shows its text in a view of its own. */
    protected static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : textIn(toast.getView());
    }

    private static String textIn(android.view.View root) {
        if (root instanceof android.widget.TextView) return ((android.widget.TextView) root).getText().toString();
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                String text = textIn(((android.view.ViewGroup) root).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

}
