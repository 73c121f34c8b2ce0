/*
 * Tests the account screens against the test server from BackendTestBase: log in by phone code,
 * binding and changing a phone, merging a phone that already belongs to another account, changing
 * the password, and binding started by a third-party app. Phone tests follow one order: type the
 * number, press send, wait until the server has issued a code, then type that code from
 * `server.codeFor` and submit. Results are checked on the server's user records, on UserManager's
 * login state, and on the activity finishing or starting the next screen. Most tests start from
 * `logInAs` or from an ARouter route opened with `openStarted`.
 */
package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.BackendTestBase;
import com.dravator.basic.me.activity.BindOrModifyPhoneActivity;
import com.dravator.basic.me.activity.LoginByPhoneActivity;
import com.dravator.basic.me.activity.XuanChengModifyPwdActivity;
import com.dravator.basic.me.activity.jxlogin.JxAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ok.AppAgentUtils;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTestBase {
    /**
     * setText on the EditText runs its text watchers, as typing would, so enable checks tied to
     * the fields update.
     */
    private void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Types the phone, presses send, and waits for both the server's code and the toast that
     * reports it sent, then types that same code into the code field.
     */
    private void sendCodeAndType(android.app.Activity activity, String phone) throws InterruptedException {
        type(activity, R.id.et_user_phone, phone);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a user's pause
        activity.findViewById(R.id.tv_send_code).performClick();
        // Waiting for the toast as well as the code ensures the activity has handled the send
        // answer before the code is typed.
        waitFor(() -> server.codeFor(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_user_code, server.codeFor(phone));
    }

    @Test
    public void logInByPhoneAndCodeAndAWrongCodeIsRefused() throws Exception {
        ARouter.getInstance().build("/me/loginByPhone").navigation();
        LoginByPhoneActivity login = openStarted(LoginByPhoneActivity.class);

        type(login, R.id.et_user_phone, "13800000001");
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.codeFor("13800000001") != null);
        // Prefixing "x" to the real code gives a code the server must refuse, while the phone
        // stays the same.
        type(login, R.id.et_user_code, "x" + server.codeFor("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves UserManager logged out.
        assertFalse(UserManager.getInstance().isLogin());

        type(login, R.id.et_user_code, server.codeFor("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("1", UserManager.getInstance().getUserId());
        // Success finishes the login with RESULT_OK and logs in user "1", the account that owns
        // this phone.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void bindAPhoneThenChangeIt() throws Exception {
        logInAs("2", "seed-session-2");
        ARouter.getInstance().build("/me/bindPhone").navigation();
        BindOrModifyPhoneActivity bind = openStarted(BindOrModifyPhoneActivity.class);
        // Submit stays disabled until a code has been sent and typed.
        assertFalse(bind.submitButton.isEnabled());
        sendCodeAndType(bind, "13800000009");
        assertTrue(bind.submitButton.isEnabled());
        bind.submitButton.performClick();
        waitFor(bind::isFinishing);
        // The bound phone is read back from the server's record for user "2".
        assertEquals("13800000009", server.user("2").get("phone").getAsString());
        assertTrue(UserManager.getInstance().isPhoneBound());

        // Passing true opens the same activity in change mode, shown by its title below.
        BindOrModifyPhoneActivity.startAction(bind, true);
        BindOrModifyPhoneActivity change = openStarted(BindOrModifyPhoneActivity.class);
        assertEquals("更换手机号", change.titleView.getText().toString());
        sendCodeAndType(change, "13800000010");
        change.submitButton.performClick();
        waitFor(change::isFinishing);
        assertEquals("13800000010", server.user("2").get("phone").getAsString());
    }

    @Test
    public void bindingAPhoneOfAnotherAccountAsksBeforeMerging() throws Exception {
        logInAs("2", "seed-session-2");
        // The activity is built directly rather than through its route.
        BindOrModifyPhoneActivity bind = Robolectric.buildActivity(BindOrModifyPhoneActivity.class).setup().get();
        sendCodeAndType(bind, "13800000001");
        bind.submitButton.performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // Before the dialog is confirmed, the phone still belongs to user "1".
        assertEquals("13800000001", server.user("1").get("phone").getAsString());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(bind::isFinishing);
        // After the merge, the server has no record for user "1", and user "2" holds the phone.
        assertEquals(null, server.user("1"));
        assertEquals("13800000001", server.user("2").get("phone").getAsString());
    }

    @Test
    public void changeThePasswordAndAMismatchedConfirmationIsRefused() throws Exception {
        logInAs("1", "seed-session-1");
        ARouter.getInstance().build("/me/XuanChengModifyPwdActivity").navigation();
        XuanChengModifyPwdActivity modify = openStarted(XuanChengModifyPwdActivity.class);
        assertEquals("显示密码", modify.passEye.getContentDescription()); // the eye's word
        modify.oldPwdInput.setText("abc123");
        modify.newPwdInput.setText("abc456");
        modify.confirmPwdInput.setText("abc457");
        modify.registButton.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        modify.confirmPwdInput.setText("abc456");
        modify.registButton.performClick();
        waitFor(modify::isFinishing);
        // The server stores the password as encryptPwd of the new one, so the check applies the
        // same function.
        assertEquals(AppAgentUtils.encryptPwd("abc456"), server.user("1").get("password").getAsString());
    }

    @Test
    public void bindingFromAThirdPartyAppContinuesToItsConsent() throws Exception {
        logInAs("2", "seed-session-2");
        // The extras mark the bind as started by a third-party app and name that app, its package
        // and the activity to return to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindOrModifyPhoneActivity.class)
                .putExtra("IS_JX_AUTH", true).putExtra("appName", "Reader")
                .putExtra("packageName", "org.example.reader").putExtra("resultActivity", "org.example.reader.AuthActivity");
        BindOrModifyPhoneActivity bind = Robolectric.buildActivity(BindOrModifyPhoneActivity.class, intent).setup().get();
        sendCodeAndType(bind, "13800000009");
        bind.submitButton.performClick();
        waitFor(bind::isFinishing);

        // Once binding finishes, the consent screen is started and shows the app name and the
        // logged-in user's name.
        JxAuthActivity consent = openStarted(JxAuthActivity.class);
        assertEquals("Reader", consent.tvName.getText().toString());
        assertEquals("李四", consent.tvUserName.getText().toString());
        consent.btnAccept.performClick();
        // Accepting starts the caller's named activity with an openid extra.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.example.reader.AuthActivity", started.getComponent().getClassName());
        assertTrue(started.hasExtra("openid"));
    }
}
