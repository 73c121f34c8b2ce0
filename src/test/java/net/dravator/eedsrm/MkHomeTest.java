/*
 * Robolectric tests of the module home: moving between its bottom tabs and opening rows from them
 * with a logged-in user, and opening the module through the provider's route path with no host
 * login, which must clear a stale userID. rows and row read a tab's entry list as text.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.MkService;

import net.dravator.eedsrm.activity.MkHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkHomeTest extends MkTestBase {
    static String rows(LinearLayout list) {
        StringBuilder text = new StringBuilder();
        // Each row's text is followed by a bar; a null list gives an empty string, so waitFor can
        // poll before the tab builds its list.
        for (int i = 0; list != null && i < list.getChildCount(); i++) text.append(((TextView) list.getChildAt(i)).getText()).append('|');
        return text.toString();
    }

    private static TextView row(LinearLayout list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(title)) return (TextView) list.getChildAt(i);
        }
        // A missing row fails the test and lists the rows present, so a call to row is itself an
        // assertion.
        throw new AssertionError("no row " + title + " in " + rows(list));
    }

    @Test
    public void openTheModuleAndMoveBetweenItsTabs() throws Exception {
        logInAs("1", "seed-session-1");
        ARouter.getInstance().navigation(MkService.class).open(RuntimeEnvironment.getApplication());
        MkHomeActivity home = openStarted(MkHomeActivity.class);
        waitFor(() -> server.mkUser("1") != null && "1".equals(SpUtils.get(home, "userID", "")));
        waitFor(() -> rows(home.fragments.get(0).entryList).contains("草原那达慕开幕"));

        home.findViewById(R.id.mRbHear).performClick();
        // mRbHear selects pager position 1, mRbSearch 2 and mRbMine 4.
        assertEquals(1, home.viewPager.getCurrentItem());
        waitFor(() -> rows(home.fragments.get(1).entryList).contains("蒙古语新闻广播"));
        row(home.fragments.get(1).entryList, "蒙古语新闻广播").performClick();
        Intent radio = shadowOf(home).getNextStartedActivity();
        // The radio row opens its column screen with the row's data id 301.
        assertEquals("net.dravator.eedsrm.activity.MkRadioColumnActivity", radio.getComponent().getClassName());
        assertEquals("301", radio.getStringExtra("dataId"));

        home.findViewById(R.id.mRbMine).performClick();
        assertEquals(4, home.viewPager.getCurrentItem());
        row(home.fragments.get(4).entryList, home.getString(R.string.mk_tab_collect)).performClick();
        assertEquals("net.dravator.eedsrm.activity.MkCollectActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.mRbLook).performClick();
        waitFor(() -> rows(home.fragments.get(3).entryList).contains("那达慕直播"));
        home.findViewById(R.id.mRbSearch).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
    }

    @Test
    public void theProviderByPathOpensTheModuleAndALoggedOutHostClearsItsUser() throws Exception {
        // A userID left from an earlier module login, with no host login, must be removed when the
        // module opens, and Mine then offers the login row.
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "9");
        ((MkService) ARouter.getInstance().build("/mk/service/MkService").navigation()).open(RuntimeEnvironment.getApplication());
        MkHomeActivity home = openStarted(MkHomeActivity.class);
        assertFalse(SpUtils.contains(home, "userID"));
        home.findViewById(R.id.mRbMine).performClick();
        row(home.fragments.get(4).entryList, home.getString(R.string.mk_tab_login));
    }
}
