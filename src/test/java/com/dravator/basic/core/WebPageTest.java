/*
 * Drives the app's web containers under Robolectric against the test server: an O2O activity
 * reached through an ARouter route, a bare X5WebView, a live-detail fragment hosted in a plain
 * activity, and the URL page that NewsJumpHelper opens. Each test checks the web view's URL, the
 * user agent string, the last JavaScript evaluated on the platform WebView's shadow, or the latest
 * toast. The test instance also subscribes to EventBus, so the O2O test can capture the count and
 * integral events the page posts. That test registers the instance before navigating and
 * unregisters it at its end.
 */
package com.dravator.basic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.Screen;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.core.o2o.O2OClientActivity;
import com.dravator.basic.core.widget.web.X5WebView;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.ChangeTextSizeEvent;
import com.dravator.basic.dao.model.events.EntryUserIdEvent;
import com.dravator.basic.main.ServiceTest;
import com.dravator.basic.main.guide.UrlActivity;
import com.dravator.module_uar.bean.param.PageInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import helper.NewsJumpHelper;

/** The app's web pages: the O2O container, the X5 page loading and the web fragment's events. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends BackendTestBase {
    /**
     * Filled by the two subscriber methods in the order the events arrive; only the O2O test
     * registers the instance, so in the other tests the list stays empty.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus picks this method by its annotation and parameter type, and only while this
     * instance is registered.
     */
    @Subscribe
    public void onCount(AddCountEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onIntegral(AddIntegralEvent event) {
        events.add(event);
    }

    /**
     * The cast assumes the X5 wrapper's inner view is the platform WebView, which is what lets
     * shadowOf reach Robolectric's record of evaluated JavaScript.
     */
    private static android.webkit.WebView systemView(X5WebView webView) {
        return (android.webkit.WebView) webView.getView();
    }

    @Test
    public void o2oServicePageOpensItsUrlAndCountsTheView() {
        // Registering before navigation matters because the page posts its events while it starts;
        // a later registration would leave the list empty.
        EventBus.getDefault().register(this);
        String url = server.url() + "h5/service";
        PageInfoBean info = new PageInfoBean();
        info.setContentId("c9");
        info.setContentType(3);
        info.setPageName("service");
        // The route path and extra keys must match what O2OClientActivity reads, or the page would
        // load nothing and post no content id.
        ARouter.getInstance().build("/core/activity/O2OClientActivity").withString("KEY_O2O_URL", url)
                .withParcelable("page_info", info).navigation();
        O2OClientActivity activity = openStarted(O2OClientActivity.class);
        BaseWebViewFragment page = activity.fragment;
        assertEquals(url, page.webView.getUrl());
        // Exactly two events, in the order count then integral, shows that each is posted once;
        // their content id "c9" and type 3 come from the PageInfoBean built above.
        assertEquals(2, events.size());
        assertEquals("c9", ((AddCountEvent) events.get(0)).getContentId());
        assertEquals(3, ((AddIntegralEvent) events.get(1)).getContentType());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void loadUrlSignsTheAgentOnceAndAddsTheThemeFlag() {
        // The logged-in user id is what later appears in the agent as "userId/u1".
        logInAs("u1", "s1");
        X5WebView webView = new X5WebView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        webView.loadUrl("https://client-media.example/integral/list");
        String agent = webView.getSettings().getUserAgentString();
        // Passing the agent as the assertion message prints the whole string when the check fails.
        assertTrue(agent, agent.contains(" sign/") && agent.contains("userId/u1 DV/9"));
        // The URL has no query, so the theme flag is appended as "?setTheme=0".
        assertEquals("https://client-media.example/integral/list?setTheme=0", webView.getUrl());
        // An empty URL is refused with a toast, and the unchanged agent afterwards shows that the
        // refused load did not sign the agent a second time.
        webView.loadUrl("");
        assertEquals("链接有误", ShadowToast.getTextOfLatestToast());
        assertEquals(agent, webView.getSettings().getUserAgentString());
    }

    @Test
    public void liveWebPageGetsFontSizeAndUserSwitchEvents() {
        String url = server.url() + "h5/live";
        // For a fragment route, ARouter hands back a fragment instance, which is then added to a
        // plain activity so that its view and event subscription are created.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/news/WebLiveDetailFragment")
                .withString("web_url", url).navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BaseWebViewFragment page = (BaseWebViewFragment) fragment;
        assertEquals(url, page.webView.getUrl());
        // commit rather than apply stores the size synchronously, so the handler of the next event
        // reads 4 and builds initJs(4,0).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("WORD_SIZE", 4).commit();
        EventBus.getDefault().post(new ChangeTextSizeEvent());
        assertEquals("javascript:initJs(4,0)", shadowOf(systemView(page.webView)).getLastEvaluatedJavascript());
        // The single quote in "p'1" is escaped as \' inside the JavaScript string literal, which
        // keeps the reloadData call well formed.
        EventBus.getDefault().post(new EntryUserIdEvent("p'1", "u2"));
        assertEquals("javascript:reloadData('p\\'1','u2')", shadowOf(systemView(page.webView)).getLastEvaluatedJavascript());
        // commitNow runs the fragment's teardown at once, so the following check sees whether it
        // unregistered from EventBus.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void theWebPageShowsItsTitleAndItsBackClosesIt() {
        String url = server.url() + "h5/guide";
        NewsJumpHelper.openLink(RuntimeEnvironment.getApplication(), url, "办事指南", null);
        UrlActivity page = openStarted(UrlActivity.class);
        assertEquals(url, page.fragment.webView.getUrl());
        View window = page.getWindow().getDecorView();
        TextView title = ServiceTest.find(window, "办事指南");
        // find only measures views, so the title has no width or height until the window is laid
        // out here.
        Screen.layOut(window);
        assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its content description "返回", not by its text; get(0)
        // throws if nothing matches.
        window.findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Screen.tap(back.get(0));
        // isFinishing turns true only once the tapped back control has called finish on the page.
        assertTrue(page.isFinishing());
    }
}
