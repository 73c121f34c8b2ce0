/*
 * Runs the bind-or-change phone screen: the user enters a phone number, a verification code and,
 * when the app mode requires it, a password, and submit is enabled only once those inputs are
 * complete. Sending a code can pass through a sliding verification activity first, and submitting
 * either binds the phone after a merge check or changes it directly, depending on the BIND_PHONE
 * extra. Requests go through BindOrModifyPhonePresenter, and results return through the handle
 * callbacks, which store user data, post bus events and close the screen. finish() is overridden
 * so that leaving an unfinished forced binding logs the user out.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bi.ClickGuard;
import bi.InputUtils;
import bi.SendCodeTimer;
import bi.ThemeUtils;
import util.ToastUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.BindPhoneEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.ModifyPhoneEvent;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.user.BindOrModifyPhonePresenter;
import com.dravator.basic.dao.wrapper.user.BindOrModifyPhoneWrapper;
import com.dravator.basic.me.R;
import com.dravator.basic.me.activity.jxlogin.JxAuthActivity;

import fk.UserInfoStore;

import ok.AppAgentUtils;
import ok.AppModeChecker;

import user.UserManager;
import event.EventBusHelper;
import helper.NewsJumpHelper;
import wp.BackDialog;

@Route(path = "/me/bindPhone")
public class BindOrModifyPhoneActivity extends BaseActivity<BindOrModifyPhonePresenter> implements BindOrModifyPhoneWrapper.View, TextWatcher {
    public ImageButton closeButton;
    public Button submitButton;
    public TextView sendCodeView, passportView, titleView;
    public ClearableEditText phoneInput, codeInput, passwordInput;
    public SendCodeTimer codeTimer;
    /**
     * Read from the BIND_PHONE extra; true selects the change-phone title and modifyPhone, and
     * false selects the bind flow with its merge check first.
     */
    public boolean isBindPhone;
    public LinearLayout passwordLayout;

    /**
     * Set from the IS_JX_AUTH extra; after a successful bind it sends the user on to
     * JxAuthActivity instead of just closing.
     */
    public boolean fromJxAuth;

    private void initViews(View view) {
        passwordLayout = view.findViewById(R.id.ll_password);
        closeButton = view.findViewById(R.id.right_btn);
        phoneInput = view.findViewById(R.id.et_user_phone);
        sendCodeView = view.findViewById(R.id.tv_send_code);
        codeInput = view.findViewById(R.id.et_user_code);
        passwordInput = view.findViewById(R.id.et_password);
        submitButton = view.findViewById(R.id.btn_register);
        passportView = view.findViewById(R.id.tv_passport);
        titleView = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_forgot_password).setOnClickListener(this::onForgotPassword);
        closeButton.setOnClickListener(this::onViewClicked);
        sendCodeView.setOnClickListener(this::onViewClicked);
        submitButton.setOnClickListener(this::onViewClicked);
    }

    private void initCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.icon_close_black);
    }


    /**
     * Prefills the recovery screen with the phone stored locally for the current user, not the
     * number typed here, and navigates with request code 1.
     */
    private void onForgotPassword(View view) {
        UserInfoStore localStore = new UserInfoStore(this);
        String phone = localStore.getUserInfo().getPhone();
        ARouter.getInstance().build("/me/FindPwdActivity")
                .withString("USER_PHONE", phone)
                .navigation(this, 1);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.right_btn) {
            finish();
        } else if (id == R.id.tv_send_code) {
            // A code is requested only for input that InputUtils accepts as a mobile number;
            // otherwise a toast is shown and nothing is sent.
            if (!InputUtils.isMobileNumber(phoneInput.getText())) {
                ToastUtils2.show(getString(R.string.me_input_right_phone));
                return;
            }
            sendCode(InputUtils.getTrimmedText(phoneInput));

        } else if (id == R.id.btn_register) {
            if (!isBindPhone) {//手机号绑定 or 更换手机号
                // In the bind flow the server is first asked whether the number is already
                // registered, and handleIsNeedMergeResult decides whether to submit.
                checkPhoneMerge();
            } else {
                submitPhone();
            }
        }
    }

    /**
     * Launches the screen directly; true opens the change-phone flow and false the bind flow.
     */
    public static void startAction(Context context, boolean isBindPhone) {
        Intent intent = new Intent(context, BindOrModifyPhoneActivity.class);
        intent.putExtra("BIND_PHONE", isBindPhone);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initViews(mRootView);
        initCloseButton();
        isBindPhone = getIntent().getBooleanExtra("BIND_PHONE", false);
        fromJxAuth = getIntent().getBooleanExtra("IS_JX_AUTH", false);
        // The button starts disabled with the unselected color, and only afterTextChanged
        // re-enables it.
        submitButton.setEnabled(false);
        ((GradientDrawable) submitButton.getBackground()).setColor(ContextCompat.getColor(BindOrModifyPhoneActivity.this, R.color.login_btn_unselect));
        submitButton.setText(R.string.me_binding);
        titleView.setText(isBindPhone ? R.string.me_chang_phone : R.string.me_binding_phone);
        if (AppModeChecker.isPassportEnabled()) {
            passportView.setVisibility(View.VISIBLE);
        }
        // When a password is required, its field joins the watched inputs, so afterTextChanged
        // re-checks the button on each edit.
        if (AppModeChecker.isChangePhoneNeedPassword()) {
            passwordLayout.setVisibility(View.VISIBLE);
            passwordInput.addTextChangedListener(this);
        }
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        // The countdown drives sendCodeView; it starts only in handleSendCodeResult, after the
        // server accepts a send-code request, and is cancelled in onDestroy.
        codeTimer = new SendCodeTimer(this, sendCodeView, 60000, 1000);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_phone;
    }


    @Override
    public void setPresenter(BindOrModifyPhoneWrapper.Presenter presenter) {
        this.mPresenter = (BindOrModifyPhonePresenter) presenter;
    }


    @Override
    public void handleError(boolean isHandled, String errorType, int errorCode, String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    public void handleSendCodeResult(CommonResponse result) {
        ToastUtils2.show(getString(R.string.string_code_send_success));
        codeTimer.start();
    }

    @Override
    public void handleBindPhoneResult(BindPhoneResult result) {
        // Success needs both status 200 and returned user info. The stored record gets the typed
        // phone and the returned us value before UserManager saves it, and then listeners receive
        // a BindPhoneEvent.
        if (result.status == 200 && result.getUserInfo() != null) {
            result.getUserInfo().setPhone(InputUtils.getTrimmedText(phoneInput));
            UserInfoBean userInfo = result.getUserInfo();
            userInfo.setUs(result.getUs());
            UserManager.getInstance().setUserInfo(userInfo);
            ToastUtils2.show(result.msg);
            EventBusHelper.getDefault().post(new BindPhoneEvent(InputUtils.getTrimmedText(phoneInput)));
            // A bind started from JxAuth continues there, and goToJxAuth then finishes this screen
            // as well.
            if (fromJxAuth) {
                goToJxAuth();
            } else {
                finish();
            }
        } else {
            ToastUtils2.show(result.msg);
        }
    }

    @Override
    public void handleModifyPhoneResult(CommonResponse result) {
        // Shows the server message, posts ModifyPhoneEvent with the trimmed typed number, then
        // closes.
        ToastUtils2.show(result.msg);
        EventBusHelper.getDefault().post(new ModifyPhoneEvent(InputUtils.getTrimmedText(phoneInput)));
        finish();
    }

    @Override
    public void handleIsNeedMergeResult(IsNeedMergeResult result) {
        // isReg 0 sends the bind directly. isReg 1 shows a toast in simple mode with no bind, or
        // otherwise a yes/no dialog whose yes sends the bind. A non-200 status or any other isReg
        // value does nothing here.
        if (result.status == 200) {
            if (result.getIsReg() == 0) {
                submitPhone();
            } else if (result.getIsReg() == 1) {
                if (AppModeChecker.isSimpleMode()) {
                    ToastUtils2.showMessage("该号码已注册过，可用此号码登录");
                } else {
                    // The dialog text masks the number: in an 11-digit run the first three and
                    // last four digits stay and the middle four become asterisks.
                    new BackDialog.BackDialogBuilder(this.mActivity)
                            .setContent(String.format(getResources().getString(R.string.me_phone_binded_msg), phoneInput.getText().toString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")))
                            .setContentPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(25), SizeUtils.dp2px(10), SizeUtils.dp2px(25))
                            .setConfirmText("是")
                            .setCancelText("否")
                            .setDialogListener(new BackDialog.BackDialogListener() {
                                @Override
                                public void onContentInput(String str) {

                                }

                                @Override
                                public void onCancelClick() {

                                }

                                @Override
                                public void onConfirmClick() {
                                    confirmMerge(BindOrModifyPhoneActivity.this);
                                }
                            })
                            .setCancelable(true)
                            .build().show();
                }
            }
        }

    }

    public static void confirmMerge(BindOrModifyPhoneActivity activity) {
        activity.submitPhone();
    }

    public final void submitPhone() {
        // The bind branch sends code and phone; the change branch also adds the password,
        // encrypted by AppAgentUtils, when the mode requires one.
        if (!isBindPhone) {
            BindPhoneParams bindPhoneParams = new BindPhoneParams();
            bindPhoneParams.setNonce(codeInput.getText().toString().trim());
            bindPhoneParams.setPhone(phoneInput.getText().toString().trim());
            mPresenter.bindPhone(bindPhoneParams);
        } else {
            ChangePhoneParams changePhoneParams = new ChangePhoneParams();
            changePhoneParams.setNonce(codeInput.getText().toString().trim());
            changePhoneParams.setPhone(phoneInput.getText().toString().trim());
            if (AppModeChecker.isChangePhoneNeedPassword()) {
                changePhoneParams.setPassword(AppAgentUtils.encryptPwd(passwordInput.getText().toString().trim()));
            }
            mPresenter.modifyPhone(changePhoneParams);
        }
    }

    /**
     * When no password is required this always returns true, so only phone and code gate the
     * button.
     */
    public final boolean isPasswordValid() {
        if (AppModeChecker.isChangePhoneNeedPassword()) {
            return !TextUtils.isEmpty(InputUtils.getTrimmedText(passwordInput));
        }
        return true;
    }

    public final void checkPhoneMerge() {
        IsNeedMergeParams isNeedMergeParams = new IsNeedMergeParams();
        isNeedMergeParams.setPhone(InputUtils.getTrimmedText(phoneInput));
        mPresenter.isNeedMerge(isNeedMergeParams);
    }

    public final void sendCode(String phone) {
        // Rapid repeat taps are dropped by ClickGuard before any request or verification screen
        // starts.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (AppAgentUtils.isSlidingVerifyEnabled()) {
            KeyboardUtils.hideSoftInput(this);
            // With sliding verification on, no code is sent here; onActivityResult sends it with
            // the returned captcha id once request 10000 comes back OK.
            NewsJumpHelper.startActivityForResult(this, "/me/activity/SlidingVerifyActivity", null, 10000);
        } else {
            SendCodeParams sendCodeParams = new SendCodeParams();
            sendCodeParams.setPhone(phone);
            // The endpoint is chosen by the password-required mode flag, not by isBindPhone, and
            // onActivityResult makes the same choice.
            if (AppModeChecker.isChangePhoneNeedPassword()) {
                mPresenter.sendChangePhoneCode(sendCodeParams);
            } else {
                mPresenter.sendCode(sendCodeParams);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled verification or a missing result intent is ignored, and the phone is re-read
        // from the field at this point.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK && data != null) {
            String verifyId = data.getStringExtra("slidingVerifyId");
            SendCodeParams sendCodeParams = new SendCodeParams();
            sendCodeParams.setPhone(InputUtils.getTrimmedText(phoneInput));
            sendCodeParams.setCaptchaId(verifyId);
            if (AppModeChecker.isChangePhoneNeedPassword()) {
                mPresenter.sendChangePhoneCode(sendCodeParams);
            } else {
                mPresenter.sendCode(sendCodeParams);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = InputUtils.getTrimmedText(phoneInput);
        String code = InputUtils.getTrimmedText(codeInput);
        // Example: a trimmed phone of 11 characters plus any non-empty code enables the button if
        // the password check also passes, while 10 characters keeps it disabled; only the length
        // is checked here, not the digits.
        boolean isEnable = phone.length() == 11 && !TextUtils.isEmpty(code);
        if (isEnable && isPasswordValid()) {
            submitButton.setEnabled(true);
            ((GradientDrawable) submitButton.getBackground()).setColor(ThemeUtils.parseColor(AppThemeInstance.getInstance().getThemeConfig().getStyle().getPersonal().getLoginBtn()));
        } else {
            submitButton.setEnabled(false);
            ((GradientDrawable) submitButton.getBackground()).setColor(ContextCompat.getColor(BindOrModifyPhoneActivity.this, R.color.login_btn_unselect));
        }
    }

    @Override
    public void finish() {
        // 强制绑定手机号时未完成绑定则清除登录状态
        if (AppAgentUtils.isForceBindPhone() && UserManager.getInstance().isLogin() && !UserManager.getInstance().isPhoneBound()) {
            UserManager.getInstance().setUserInfo(null);
            EventBusHelper.getDefault().post(new LoginSuccessEvent(null));
        }
        // Callers that set GHOST_REQUEST_FLAG receive RESULT_OK whenever the screen closes through
        // this method, including after success and from the close button.
        if (getIntent().getBooleanExtra("GHOST_REQUEST_FLAG", false)) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    public final void goToJxAuth() {
        Intent intent = new Intent(this, JxAuthActivity.class);
        // fromJxAuth was read from these extras, so they exist here and are forwarded whole to
        // JxAuthActivity.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // The background drawable's color was changed in place, and drawables loaded from one
        // resource can share state, so it is set back to the unselected color before teardown.
        if (submitButton != null) {
            ((GradientDrawable) submitButton.getBackground()).setColor(ContextCompat.getColor(BindOrModifyPhoneActivity.this, R.color.login_btn_unselect));
        }
        super.onDestroy();
        // Stops the countdown so it no longer updates sendCodeView after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
