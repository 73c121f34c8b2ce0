package com.dravator.rtc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.AliRtcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliRtcServiceTest {
    @Test
    public void providerFoundByTypeAndPathRoutesAPush() {
        AliRtcService service = ARouter.getInstance().navigation(AliRtcService.class);
        assertSame(service, ARouter.getInstance().build("/rtc_ali/service/AliRtcService").navigation());

        ARouter.openDebug(); // ARouter tells of a route it cannot find only in debug mode
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service.handlePushMessage(activity, "null");
        assertNull(ShadowToast.getLatestToast());
        // The push names a route; the main group comes into the build with the home screen's tabs.
        service.handlePushMessage(activity, "{\"path\":\"/main/main\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Path = [/main/main]"));
    }
}
