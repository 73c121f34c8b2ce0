package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.dao.model.response.integral.IntegralBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.activity.AboutUsActivity;
import com.dravator.basic.me.fragment.IntegralDaysTaskFragment;
import com.dravator.basic.me.fragment.IntegralFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class MePagesTest extends BackendTestBase {

    @Test
    public void aboutUsShowsVersionDescriptionAndLogo() throws Exception {
        ARouter.getInstance().build("/me/AboutUsActivity").navigation();
        AboutUsActivity about = openStarted(AboutUsActivity.class);
        assertEquals("关于我们", about.titleView.getText().toString());
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本 " + version, about.versionText.getText().toString());
        assertEquals("Dravator: news, media and services.", about.descriptionView.getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.iv_logo)).getDrawable());
    }

    /** The fragment that a route names, shown in a plain host. */
    private static <T extends Fragment> T show(String path) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        @SuppressWarnings("unchecked") T page = (T) fragment;
        return page;
    }

    /** The text of the list's row at position (after the header row). */
    private static String shown(android.view.ViewGroup list, int position) {
        return ((TextView) list.getChildAt(position + 1)).getText().toString();
    }

    @Test
    public void pointsHistoryNeedsABoundPhoneThenListsTheRecords() throws Exception {
        logInAs("2", "seed-session-2");
        IntegralFragment unbound = show("/me/activity/IntegralFragment");
        assertEquals(View.GONE, unbound.recyclerView.getVisibility());
        assertEquals("请先绑定手机号", ((TextView) unbound.emptyLayout.getChildAt(0)).getText().toString());

        UserManager.getInstance().setUserInfo(new Gson().fromJson(
                "{\"userId\":\"1\",\"us\":\"seed-session-1\",\"phone\":\"13800000001\"}", UserInfoBean.class));
        IntegralFragment history = show("/me/activity/IntegralFragment");
        waitFor(() -> history.adapter.getItemCount() == 3);
        assertEquals(-50, ((IntegralBean) history.adapter.getItems().get(2)).getIntegral());
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
    }

    @Test
    public void dailyTasksShowTodaysProgress() throws Exception {
        logInAs("1", "seed-session-1");
        IntegralDaysTaskFragment tasks = show("/me/IntegralDaysTaskFragment");
        waitFor(() -> tasks.adapter.getItemCount() == 3);
        tasks.recyclerView.measure(0, 0);
        tasks.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("评论  +3\n0/3", shown(tasks.recyclerView, 2));
    }
}
