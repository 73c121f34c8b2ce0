/*
 * Exercises CollaborativeServiceImp through the CollaborativeService interface against the test
 * backend: the group login that openLinkageTab starts, a push that is not valid JSON, and joining
 * a call by number. service() builds a new instance each time, initialised with the application.
 * endCall shuts NemoSDK down after every test so a call from one test is not still running in the
 * next.
 */
package com.dravator.collaborative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ainemo.sdk.otf.NemoSDK;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.common.service.CollaborativeService;
import com.dravator.collaborative.service.CollaborativeServiceImp;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.XiaoYuProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollaborativeServiceTest extends BackendTestBase {
    /**
     * A new instance each call; tests need no state kept between service() calls.
     */
    private CollaborativeService service() {
        CollaborativeService service = new CollaborativeServiceImp();
        service.init(RuntimeEnvironment.getApplication());
        return service;
    }

    @After
    public void endCall() {
        // Without shutdown, inCalling would stay true into the next test.
        NemoSDK.getInstance().shutdown();
    }

    @Test
    public void groupLoginGivesTheConferenceToken() throws Exception {
        logInAs("1", "seed-session-1");
        service().openLinkageTab(1);
        // The login finishes later, so the backend's token is polled.
        waitFor(() -> server.groupToken("1") != null);
        // The provider is looked up by route path here, and by interface below.
        XiaoYuProvider byPath = (XiaoYuProvider) ARouter.getInstance().build("/xiaoyu/XiaoYuService").navigation();
        waitFor(() -> server.groupToken("1").equals(byPath.getToken()));
        // Both lookups report the same token, the one the backend issued to user 1.
        assertEquals(byPath.getToken(), ARouter.getInstance().navigation(XiaoYuProvider.class).getToken());
    }

    @Test
    public void aPushThatIsNotJsonIsDropped() {
        logInAs("1", "seed-session-1");
        // A truncated JSON object.
        service().handlePushMessage(RuntimeEnvironment.getApplication(), "{\"custom\":");
        // No group token means the push was dropped before the group login it would start.
        assertNull(server.groupToken("1")); // a task push logs into the group first
    }

    @Test
    public void joinARunningConferenceByNumberAndNoSecondCall() throws Exception {
        logInAs("1", "seed-session-1");
        service().startCall(RuntimeEnvironment.getApplication(), "9001003");
        // inCalling turns true once the call is joined.
        waitFor(() -> NemoSDK.getInstance().inCalling());
        // The call carries the logged-in user's display name.
        assertEquals("张三", NemoSDK.getInstance().getUserName());

        service().startCall(RuntimeEnvironment.getApplication(), "9001003");
        // A second start while in a call only shows the busy toast.
        assertEquals("正在进行音视频通话，请稍后尝试", toastText());
    }
}
