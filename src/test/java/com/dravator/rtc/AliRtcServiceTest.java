/*
 * Looks up the AliRtcService provider through ARouter by interface type and by route path, and
 * requires both lookups to return the same instance. It then feeds the provider push payloads: the
 * string null must raise no toast, and a JSON payload whose path field names a route must start
 * the activity registered for that route.
 */
package com.dravator.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.AliRtcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliRtcServiceTest {
    @Test
    public void providerFoundByTypeAndPathRoutesAPush() {
        AliRtcService service = ARouter.getInstance().navigation(AliRtcService.class);
        assertSame(service, ARouter.getInstance().build("/rtc_ali/service/AliRtcService").navigation());

        ARouter.openDebug(); // ARouter tells of a route it cannot find only in debug mode
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The literal text null, not a Java null, as a payload with no route in it.
        service.handlePushMessage(activity, "null");
        assertNull(ShadowToast.getLatestToast());
        service.handlePushMessage(activity, "{\"path\":\"/main/main\"}"); // the push names a route
        assertEquals("com.dravator.basic.main.activity.MainActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
