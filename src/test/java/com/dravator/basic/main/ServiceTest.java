/*
 * Tests the services tab of MainActivity against the test server: the root groups it shows, a web
 * service opening UrlActivity, a module service opening MkHomeActivity, a refresh replacing the
 * tab's fragment, and an answer that arrives while the screen is stopped. Tab index 2 holds the
 * services page in these tests. The static find helper, also used by the other test classes,
 * searches a view tree for a TextView with exactly the given text.
 */
package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravator.basic.Screen;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.fragment.ServiceContentFragment;
import com.dravator.basic.main.guide.UrlActivity;

import net.dravator.eedsrm.activity.MkHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/** The services tab of the home screen: the root groups from the backend, a service opening its module or its web page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends com.dravator.basic.BackendTestBase {
    @Test
    public void servicesTabListsTheGroupsAndOpensTheMkModule() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the tab by index skips the indicator; index 2 is the services page that
        // main.tabs.get(2) returns in the other tests.
        main.selectTab(2);
        View root = main.findViewById(R.id.main_container);
        waitFor(() -> find(root, "蒙古语媒体") != null);
        assertNotNull(find(root, "便民服务"));
        assertNull(find(root, "公交查询")); // a child group's services are not at root level
        Screen.tap(find(root, "政务大厅")); // a web service: its page, under its name
        UrlActivity page = openStarted(UrlActivity.class);
        // The URL is the one the server lists for that service, loaded unchanged.
        assertEquals("http://127.0.0.1:9/gov", page.fragment.webView.getUrl());
        assertTrue(find(page.getWindow().getDecorView(), "政务大厅").isShown());
        find(root, "蒙古语媒体").performClick();
        // This service opens a native activity, so the check reads the next started intent's class
        // instead of building a page.
        assertEquals(MkHomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    @Test
    public void aRefreshLeavesOneServicesPageWithItsGroupsAndOnlyOnItsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.findViewById(R.id.main_container), tabs = main.findViewById(R.id.magic_indicator_main);
        Screen.tap(find(tabs, main.getString(R.string.main_tab_service)));
        waitFor(() -> find(root, "便民服务") != null);
        Fragment first = main.tabs.get(2);
        ((ServiceContentFragment) first).onRefresh(); // the user pulls the services page down
        // The wait needs both a new fragment in the tab slot and its groups drawn, since the
        // refresh replaces the fragment instead of updating it.
        waitFor(() -> main.tabs.get(2) != first && find(main.tabs.get(2).requireView(), "便民服务") != null);
        // Only one ServiceContentFragment is left in the fragment manager, so the replaced page
        // was removed rather than kept beside the new one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ServiceContentFragment).count());
        Screen.tap(find(tabs, main.getString(R.string.main_tab_subscribe)));
        // Once the subscribe tab is shown, the services text stays in the tree but is not shown.
        assertFalse(find(root, "便民服务").isShown());
    }

    @Test
    public void servicesAnsweredWhileTheAppIsInTheBackgroundShowWhenItComesBack() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        server.slow.put("/service/serviceList", answer);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Screen.tap(find(main.findViewById(R.id.magic_indicator_main), main.getString(R.string.main_tab_service)));
        // Saving state between pause and stop follows the order Android uses when the user leaves
        // the app.
        controller.pause().saveInstanceState(new Bundle()).stop(); // the user goes to the launcher
        waitFor(() -> !server.busy());
        answer.countDown(); // the held services answer reaches the stopped screen
        // Waiting for busy, then for idle, makes sure the released answer has been fully delivered
        // to the stopped screen before it restarts.
        waitFor(server::busy);
        waitFor(() -> !server.busy());
        controller.restart().resume();
        waitFor(() -> find(main.findViewById(R.id.main_container), "便民服务") != null);
        assertTrue(find(main.findViewById(R.id.main_container), "便民服务").isShown());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text; partial matches do not count, and each visited view is measured before it is
     * checked.
     */
    public static TextView find(View view, String text) {
        view.measure(0, 0);
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Reached when neither this view nor any of its descendants matches, which callers use to
        // assert that a text is absent.
        return null;
    }
}
