/*
 * Robolectric tests of the module's account screens: password and texted-code login, the about and
 * agreement pages, the find-password and register links, the profile with logout, settings, and
 * the web page screen. Most tests get there through openFromMine, which opens the module, waits
 * for the host user sync and clicks a titled Mine row. homeScreen keeps that home screen so a test
 * can pause and resume it and read the Mine rows afresh.
 */
package net.dravator.eedsrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.Screen;
import com.dravator.basic.main.ServiceTest;
import com.dravator.basic.common.service.MkService;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

import net.dravator.eedsrm.activity.*;
import net.studymongolian.mongollibrary.MongolTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import user.UserManager;
import util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class MkAccountTest extends MkTestBase {
    /** The module's home screen that openFromMine opened last. */
    static ActivityController<MkHomeActivity> homeScreen;

    /** Opens the module, its Mine tab, and the row with the given title. */
    static <T extends Activity> T openFromMine(String title, Class<T> type) throws Exception {
        // The intent that open() started is taken from the shadow application and used to build
        // and set up the home screen the test then drives.
        ARouter.getInstance().navigation(MkService.class).open(RuntimeEnvironment.getApplication());
        homeScreen = Robolectric.buildActivity(MkHomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MkHomeActivity home = homeScreen.get();
        // Passes at once when the host has no logged-in user; otherwise waits until the module has
        // written the userPhone preference, so the Mine rows reflect the synced user before they
        // are read.
        waitFor(() -> !UserManager.getInstance().isLogin() || SpUtils.contains(home, "userPhone")); // the host user synced
        home.findViewById(R.id.mRbMine).performClick();
        // Index 4 of fragments is the Mine tab, matching the pager position that the mRbMine
        // button selects.
        android.widget.LinearLayout rows = home.fragments.get(4).entryList;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose text equals the title is clicked, as the loop has no break; if none
            // matches, nothing is clicked.
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) rows.getChildAt(i).performClick();
        }
        return openStarted(type);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main looper's queued work after the click, so toasts, started activities and
        // dialogs it posts are in place before the test reads them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void logInWithPhoneAndPasswordAndBadInputIsRefused() throws Exception {
        MkCodeLoginActivity codeLogin = openFromMine(string(R.string.mk_tab_login), MkCodeLoginActivity.class);
        tap(codeLogin, R.id.mk_password_login);
        MkLoginActivity login = openStarted(MkLoginActivity.class);
        // The number starting 128 is refused with the phone format toast, while the 138 number
        // used next gets past that check.
        type(login, R.id.mk_edit_phone, "12800000001");
        type(login, R.id.mk_edit_password, "abc123");
        tap(login, R.id.mk_login_submit);
        assertEquals(string(R.string.mk_phone_format_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.mk_edit_phone, "13800000001");
        ((CheckBox) login.findViewById(R.id.mk_agreement_check)).setChecked(false);
        tap(login, R.id.mk_login_submit);
        assertEquals(string(R.string.mk_agreement_toast), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.mk_agreement_check)).setChecked(true);
        type(login, R.id.mk_edit_password, "abc124");
        tap(login, R.id.mk_login_submit);
        // The error toast for a wrong password arrives later, so it is awaited rather than
        // asserted at once.
        waitFor(() -> string(R.string.mk_login_error).equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.mk_edit_password, "abc123");
        tap(login, R.id.mk_login_submit);
        // On success the login screen finishes with RESULT_OK, user 1's nickname is on the server,
        // the module stores userID 1 and the host user manager reports a login.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("张三", server.mkUser("1").get("nickName").getAsString());
        assertEquals("1", SpUtils.get(login, "userID", ""));
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void logInWithPhoneAndTextedCodeWhileWeChatIsNotInstalled() throws Exception {
        MkCodeLoginActivity login = openFromMine(string(R.string.mk_tab_login), MkCodeLoginActivity.class);
        tap(login, R.id.mk_login_wechat);
        waitFor(() -> string(R.string.mk_login_error).equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.mk_edit_phone, "13800000001");
        tap(login, R.id.mk_code);
        // The code request is done once the server holds a code for the number and the countdown
        // text is shown.
        waitFor(() -> server.codeFor("13800000001") != null && login.codeNumText.getVisibility() == View.VISIBLE);
        assertFalse(login.codeLayout.isEnabled());
        // The countdown starts at 60 with the code button disabled; advancing the main looper by
        // 61 seconds runs it out and enables the button again.
        assertEquals("60", login.codeNumText.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(login.codeLayout.isEnabled());

        type(login, R.id.mk_edit_code, server.codeFor("13800000001"));
        tap(login, R.id.mk_login_submit);
        waitFor(login::isFinishing);
        assertEquals("13800000001", SpUtils.get(login, "userPhone", ""));
        assertEquals("1", server.mkUser("1").get("userId").getAsString());
        homeScreen.pause().resume(); // back on the Mine tab: the user, who opens the profile
        android.widget.LinearLayout rows = homeScreen.get().fragments.get(4).entryList;
        // A null from find means no row has that text, so the login row is gone once a user is
        // logged in.
        assertNull(ServiceTest.find(rows, string(R.string.mk_tab_login)));
        Screen.tap(ServiceTest.find(rows, "张三"));
        openStarted(MkInfoActivity.class);
    }

    @Test
    public void showTheAboutTextAndTheAgreement() throws Exception {
        MkAboutActivity about = openFromMine(string(R.string.mk_about), MkAboutActivity.class);
        assertEquals(string(R.string.mk_about_text), ((MongolTextView) about.findViewById(R.id.mk_mongol_text)).getText());
        assertEquals(View.VISIBLE, about.findViewById(R.id.mk_about_logo).getVisibility());

        // The code login screen is built directly here; its agreement link opens MkAboutActivity
        // again, now with the agreement text and the logo hidden, so one activity serves both
        // pages.
        MkCodeLoginActivity login = Robolectric.buildActivity(MkCodeLoginActivity.class).setup().get();
        tap(login, R.id.mk_agreement_text);
        MkAboutActivity agreement = openStarted(MkAboutActivity.class);
        assertEquals(string(R.string.mk_agreement_text1), ((MongolTextView) agreement.findViewById(R.id.mk_mongol_text)).getText());
        assertEquals(View.GONE, agreement.findViewById(R.id.mk_about_logo).getVisibility());
    }

    @Test
    public void findPasswordAndRegisterAreReachedFromTheLoginTexts() throws Exception {
        MkCodeLoginActivity login = openFromMine(string(R.string.mk_tab_login), MkCodeLoginActivity.class);
        tap(login, R.id.mk_find_text);
        MkFindPassActivity find = openStarted(MkFindPassActivity.class);
        // Asking for a code on the find-password screen shows its countdown at once; on register
        // the same tap disables the code button.
        tap(find, R.id.mk_code);
        assertEquals(View.VISIBLE, find.codeNumText.getVisibility());
        tap(login, R.id.mk_register_text);
        MkRegisterActivity register = openStarted(MkRegisterActivity.class);
        tap(register, R.id.mk_code);
        assertFalse(register.codeLayout.isEnabled());
        tap(register, R.id.mkLeftBack);
        assertTrue(register.isFinishing());
    }

    @Test
    public void showTheProfileChangeTheNicknameAndLogOut() throws Exception {
        // The host user is set from the server's record for user 1 and the module's preferences
        // are seeded, so the Mine tab shows the nickname row without a login.
        UserManager.getInstance().setUserInfo(new Gson().fromJson(server.user("1"), UserInfoBean.class));
        SpUtils.put(RuntimeEnvironment.getApplication(), "userID", "1"); // as the module's last login left it
        SpUtils.put(RuntimeEnvironment.getApplication(), "userName", "张三");
        MkInfoActivity info = openFromMine("张三", MkInfoActivity.class);
        assertEquals("13800000001", info.phoneView.getText().toString());
        assertEquals("张三", info.nicknameView.getText().toString());
        assertEquals("\u1821\u1837\u1821\u182d\u1832\u1821\u1836", info.genderView.getText().toString());

        tap(info, R.id.mk_nickname);
        MkChangeNameActivity name = openStarted(MkChangeNameActivity.class);
        tap(name, R.id.mkLeftBack);
        assertTrue(name.isFinishing());

        tap(info, R.id.mk_exit);
        assertTrue(info.isFinishing());
        assertFalse(SpUtils.contains(info, "userID"));
        assertFalse(UserManager.getInstance().isLogin());
        homeScreen.pause().resume(); // back on the Mine tab: log in again
        android.widget.LinearLayout rows = homeScreen.get().fragments.get(4).entryList;
        // Once logged out, the nickname row is gone and the login row is back, leading to the code
        // login screen.
        assertNull(ServiceTest.find(rows, "张三"));
        Screen.tap(ServiceTest.find(rows, string(R.string.mk_tab_login)));
        openStarted(MkCodeLoginActivity.class);
    }

    @Test
    public void settingsShowTheVersionShareTheLinkAndClearTheCache() throws Exception {
        // 3000 zero bytes in the cache directory give the size shown next: 3000 / 1024 = 2.93 KB
        // to two decimals.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html").toPath(), new byte[3000]);
        MkSettingsActivity settings = openFromMine(string(R.string.mk_tab_settings), MkSettingsActivity.class);
        assertEquals("V1.0", ((MongolTextView) settings.findViewById(R.id.mk_version)).getText());
        assertEquals("2.93KB", settings.cleanNumber.getText().toString());

        // Share starts a chooser wrapping the send intent, whose text ends with the download link.
        tap(settings, R.id.mk_share_text);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://app.example/html/download.html?siteId=YOUR_SITE_ID"));

        // The first clear asks for confirmation in a dialog and then shows 0K; the second, with
        // the cache already empty, shows the clear toast.
        tap(settings, R.id.mk_clear_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.mk_confirm_btn).performClick();
        assertEquals("0K", settings.cleanNumber.getText().toString());
        tap(settings, R.id.mk_clear_text);
        assertEquals(string(R.string.mk_clear_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showAWebPage() {
        // The url extra names the page to load; the screen must load exactly that page, with
        // JavaScript on.
        String url = server.url() + "page.html";
        MkWebPageActivity page = Robolectric.buildActivity(MkWebPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MkWebPageActivity.class).putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
    }
}
