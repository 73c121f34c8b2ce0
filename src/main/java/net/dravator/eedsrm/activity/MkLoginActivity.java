/*
 * Login screen that checks the phone number and password on the device, sends them to the login
 * service, then pushes the returned profile to ApiClient.updateUserInfo and saves it locally. A
 * click on the submit view runs the checks in a fixed order, and the first one that fails shows a
 * toast and stops before any request. When the login reply has code "200", requestLogin starts the
 * second request with the returned userId, nickName, headImg, phoneNum and gender. Only a
 * "SUCCESS" reply from that request writes the five values through SpUtils and finishes with
 * RESULT_OK. initData registers listeners on views bound in initView, so it must run after
 * initView.
 */
package net.dravator.eedsrm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

/**
 * @name 登录
 */
public class MkLoginActivity extends MkBaseActivity implements View.OnClickListener {

    public ImageView submitImage;
    public RelativeLayout leftBackLayout;

    public EditText phoneEdit;
    public EditText passwordEdit;
    public CheckBox agreementCheck;
    public MongolTextView agreementText;
    /**
     * Needs exactly 11 digits: a leading 1, then one of 3, 5, 6, 7, 8 or 9, then nine more digits.
     * For example, "13912345678" matches, while "12912345678" (second digit 2) and "1391234567"
     * (10 digits) fail.
     */
    public static final String REGEX_MOBILE = "^[1][356789][0-9]{9}$";


    @Override
    public void initData() {
        leftBackLayout.setOnClickListener(this);
        submitImage.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        // Starts ticked, so the agreement check in onClick passes unless the user unticks it.
        agreementCheck.setChecked(true);
    }

    @Override
    public int getLayoutId() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(getColor(R.color.mk_white));

        // LIGHT_STATUS_BAR makes the status-bar icons dark so they show on the white bar set
        // above, and LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return R.layout.mk_activity_login;
    }

    @Override
    public void initView() {
        submitImage = findViewById(R.id.mk_login_submit);
        leftBackLayout = findViewById(R.id.mkLeftBack);
        phoneEdit = findViewById(R.id.mk_edit_phone);
        passwordEdit = findViewById(R.id.mk_edit_password);
        agreementCheck = findViewById(R.id.mk_agreement_check);
        agreementText = findViewById(R.id.mk_agreement_text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mkLeftBack) {
            finish();
        } else if (v.getId() == R.id.mk_login_submit) {
            // Values are trimmed, so input made only of spaces counts as empty.
            String phone = phoneEdit.getText().toString().trim();
            String pwd = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_phone_toast));
                return;
            }

            // Reads and trims the field again rather than using phone, which gives the same value.
            if (!isMobile(phoneEdit.getText().toString().trim())) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_phone_format_error));
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_password_toast));
                return;
            }

            if (!agreementCheck.isChecked()) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_agreement_toast));
                return;
            }

            // The request map is built when the user clicks, using the keys "phoneNumber" and
            // "password" with the trimmed field text.
            UserManager.getInstance().getLoginService().login(new HashMap<String, Object>() {{
                put("phoneNumber", phoneEdit.getText().toString().trim());
                put("password", passwordEdit.getText().toString().trim());
            }}, UserManager.getInstance().createCallback(new UserManager.Callback() {
                @Override
                public void onResult(Map<String, Object> map) {
                    // Only the string "200" counts as success, and any other code shows the
                    // generic login error. On success, each of the five profile values is turned
                    // into a String with toString before the second request.
                    if (map.get("code").equals("200")) {
                        requestLogin(
                                map.get("userId").toString(),
                                map.get("nickName").toString(),
                                map.get("headImg").toString(),
                                map.get("phoneNum").toString(),
                                map.get("gender").toString()
                        );
                    } else {
                        ToastUtils2.show(activitySelf, getString(R.string.mk_login_error));
                    }
                }
            }));
        } else if (v.getId() == R.id.mk_agreement_text) {
            Intent intent1 = new Intent(this, MkAboutActivity.class);
            intent1.putExtra("page", "login");
            startActivity(intent1);
        }
    }

    /**
     * Pattern.matches needs the whole string to match REGEX_MOBILE, not just part of it.
     */
    public static boolean isMobile(String phoneStr) {
        return Pattern.matches(REGEX_MOBILE, phoneStr);
    }

    private void requestLogin(final String userId, final String userName, final String userAvatar, final String userPhone, final String userGender) {
        // The arguments go to updateUserInfo in the order id, avatar, name. If the reply is
        // anything other than "SUCCESS", nothing is saved and the screen stays open.
        ApiClient.updateUserInfo(userId, userAvatar, userName, new ApiCallback(activitySelf) {
            @Override
            public void onSuccess(Object o) {
                if (o.toString().equals("SUCCESS")) {
                    SpUtils.put(activitySelf, "userID", userId);
                    SpUtils.put(activitySelf, "userAvatar", userAvatar);
                    SpUtils.put(activitySelf, "userName", userName);
                    SpUtils.put(activitySelf, "userGender", userGender);
                    SpUtils.put(activitySelf, "userPhone", userPhone);

                    // Tells an activity that started this one for a result that the login
                    // finished.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
