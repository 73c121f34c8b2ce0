/*
 * Signs a user in by phone number and SMS code, and links to password login, WeChat login,
 * password recovery, registration and the agreement page. initView finds the views and registers
 * the result launcher; initData, which uses those views, attaches the click handlers. onClick
 * picks the action by view id. SMS login and WeChat login both pass the same five profile strings
 * to requestUserLogin, which updates the server profile and, on success, saves them locally and
 * closes the screen. The countdown timer field is set by a successful code send and released in
 * onDestroy.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

import util.CodeCountDownTimer;
import util.SpUtils;
import util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;
import user.UserManager;
import network.ApiCallback;
import network.ApiClient;

public class MkCodeLoginActivity extends MkBaseActivity implements View.OnClickListener {

    public ImageView submitImage;
    public RelativeLayout backLayout;
    public RelativeLayout codeLayout;
    public ImageView codeImage;
    public ImageView wechatImage;
    public RelativeLayout passwordLoginLayout;
    public TextView codeNumText;
    public MongolTextView findText;
    public MongolTextView registerText;
    public MongolTextView agreementText;
    public CheckBox agreementCheck;
    public EditText phoneEdit;
    public EditText codeEdit;
    /**
     * Matches exactly eleven digits: a leading 1, a second digit of 3, 5, 6, 7, 8 or 9, then nine
     * more digits. For example, "13812345678" passes, while "12812345678" and any ten-digit number
     * fail.
     */
    public static final String REGEX_MOBILE = "^[1][356789][0-9]{9}$";
    /**
     * Stays null until the first successful code send, which creates a new timer each time;
     * onDestroy cancels it.
     */
    public CodeCountDownTimer countDownTimer;
    /**
     * Registered in initView, because the activity result API requires registration before the
     * activity starts.
     */
    public ActivityResultLauncher<Intent> loginLauncher;

    @Override
    public int getLayoutId() {
        // Replaces the translucent status bar with a solid white one, and the light-status-bar
        // flag gives it dark icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_code_login;
    }

    @Override
    public void initData() {
        // These calls depend on initView having already assigned the view fields, so initData must
        // run after it.
        backLayout.setOnClickListener(this);
        passwordLoginLayout.setOnClickListener(this);
        wechatImage.setOnClickListener(this);
        codeLayout.setOnClickListener(this);
        submitImage.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        // The find-password and register screens open without a result callback, so finishing
        // there does not close this screen.
        findText.setOnClickListener(v -> startActivity(new Intent(this, MkFindPassActivity.class)));
        registerText.setOnClickListener(v -> startActivity(new Intent(this, MkRegisterActivity.class)));
        // Checked by default, so the agreement check at submit passes unless the user unticks the
        // box.
        agreementCheck.setChecked(true);
    }

    @Override
    public void initView() {
        submitImage = findViewById(R.id.mk_login_submit);
        backLayout = findViewById(R.id.mkLeftBack);
        codeLayout = findViewById(R.id.mk_code);
        codeImage = findViewById(R.id.mk_code_image);
        passwordLoginLayout = findViewById(R.id.mk_password_login);
        wechatImage = findViewById(R.id.mk_login_wechat);
        codeNumText = findViewById(R.id.mk_code_num);
        findText = findViewById(R.id.mk_find_text);
        registerText = findViewById(R.id.mk_register_text);
        agreementText = findViewById(R.id.mk_agreement_text);
        agreementCheck = findViewById(R.id.mk_agreement_check);
        phoneEdit = findViewById(R.id.mk_edit_phone);
        codeEdit = findViewById(R.id.mk_edit_code);

        loginLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onLoginResult(result);
                }
        );
    }

    public final void onLoginResult(ActivityResult result) {
        // RESULT_OK from the password login screen means the user signed in there, so this screen
        // closes too; any other result code leaves it open.
        if (result.getResultCode() == RESULT_OK) {
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mkLeftBack){
            finish();
        }else if (v.getId() == R.id.mk_password_login){
            Intent intent = new Intent(this, MkLoginActivity.class);
            // Started through the launcher rather than startActivity so that onLoginResult can see
            // the outcome.
            loginLauncher.launch(intent);
        } else if (v.getId() == R.id.mk_login_wechat) {
            UserManager.getInstance().getWechatLogin().login(activitySelf, UserManager.getInstance().createCallback(new UserManager.Callback() {
                @Override
                public void onResult(Map<String, Object> data) {
                    // Only the string "200" counts as success; the five profile fields are then
                    // converted to strings and follow the same path as SMS login.
                    if (data.get("code").equals("200")){
                        requestUserLogin(
                                data.get("userId").toString(),
                                data.get("nickName").toString(),
                                data.get("headImg").toString(),
                                data.get("phoneNum").toString(),
                                data.get("gender").toString()
                        );
                    }else {
                        ToastUtils2.show(activitySelf,getString(R.string.mk_login_error));
                    }
                }
            }));
        } else if (v.getId() == R.id.mk_code) {
            // Only emptiness is checked before sending a code; the isMobile format check runs only
            // at submit.
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_phone_toast));
                return;
            }
            // The double-brace map is an anonymous HashMap subclass whose initializer reads the
            // phone field when the click is handled.
            UserManager.getInstance().getSmsService().send(new HashMap<String, Object>() {{
                put("phoneNumber", phoneEdit.getText().toString().trim());
            }}, UserManager.getInstance().createCallback(new UserManager.Callback() {
                @Override
                public void onResult(Map<String, Object> data) {
                    if (data.get("code").equals("200")) {
                        // A total of 60000 ms with a 1000 ms interval gives sixty one-second
                        // ticks, driven against the code button, its image and the number label.
                        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, codeLayout, codeImage, codeNumText);
                        countDownTimer.start();
                    }else {
                        ToastUtils2.show(activitySelf,getString(R.string.mk_code_error));
                    }
                }
            }));
        } else if (v.getId() == R.id.mk_login_submit) {
            // The checks run in this order: empty phone, phone format, empty code, agreement. The
            // first failure shows its toast and returns, so "1381234" with an empty code reports
            // the format error rather than the missing code.
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_phone_toast));
                return;
            }
            if (!isMobile(phoneEdit.getText().toString().trim())) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_phone_format_error));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_code_toast));
                return;
            }
            if (!agreementCheck.isChecked()) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_agreement_toast));
                return;
            }
            // The phone and code are read again from the fields here, so they match the values
            // trimmed and validated above.
            UserManager.getInstance().getLoginService().login(new HashMap<String, Object>() {{
                put("phoneNumber",phoneEdit.getText().toString().trim());
                put("code",codeEdit.getText().toString().trim());
            }}, UserManager.getInstance().createCallback(new UserManager.Callback() {
                @Override
                public void onResult(Map<String, Object> data) {
                    if (data.get("code").equals("200")) {
                        requestUserLogin(
                                data.get("userId").toString(),
                                data.get("nickName").toString(),
                                data.get("headImg").toString(),
                                data.get("phoneNum").toString(),
                                data.get("gender").toString()
                        );
                    }else {
                        ToastUtils2.show(activitySelf,getString(R.string.mk_login_error));
                    }
                }
            }));
        }else if (v.getId() == R.id.mk_agreement_text){
            // The about screen opens with a page extra of "login"; no result is awaited.
            Intent intent = new Intent(this, MkAboutActivity.class);
            intent.putExtra("page","login");
            startActivity(intent);
        }
    }

    /**
     * 判断手机号是否合法
     */
    public static boolean isMobile(String mobile) {
        // Pattern.matches compiles the expression on every call and requires the whole string to
        // match, not just a part of it.
        return Pattern.matches(REGEX_MOBILE, mobile);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Both login paths end here. updateUserInfo takes the avatar before the name, so the order of
     * arguments differs from this method's own parameters.
     */
    public final void requestUserLogin(String userId, String userName, String headImg, String phoneNum, String gender) {
        ApiClient.updateUserInfo(userId, headImg, userName, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object object) {
                // Only a response whose text is "SUCCESS" stores the five values and closes the
                // screen; any other response stores nothing and leaves the screen open.
                if (object.toString().equals("SUCCESS")) {
                    // The keys userID, userAvatar, userName, userGender and userPhone hold the
                    // signed-in profile for other screens that read SpUtils.
                    SpUtils.put(activitySelf,"userID",userId);
                    SpUtils.put(activitySelf,"userAvatar",headImg);
                    SpUtils.put(activitySelf,"userName",userName);
                    SpUtils.put(activitySelf,"userGender",gender);
                    SpUtils.put(activitySelf,"userPhone",phoneNum);
                    // Finishing after storing ensures that whatever screen resumes next can
                    // already read the saved profile.
                    finish();
                }
            }
        });
    }
}
