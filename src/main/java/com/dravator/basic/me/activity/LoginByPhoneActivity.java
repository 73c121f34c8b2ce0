/*
 * Drives a phone-and-code login through LoginPresenter, whose replies come back through the
 * LoginWrapper.View callbacks below. The send-code button checks the number's format locally
 * before asking the presenter for a code, and only a success reply starts the timer tied to that
 * button. The login button sends the trimmed phone, with the code as the nonce, without any local
 * check. On success the user info is stored in UserManager and announced with a LoginSuccessEvent
 * before the screen closes.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.user.LoginPresenter;
import com.dravator.basic.dao.wrapper.user.LoginWrapper;
import com.dravator.basic.me.R;

import bi.InputUtils;
import bi.SendCodeTimer;
import event.EventBusHelper;
import user.UserManager;
import util.ToastUtils2;

/** Log in with a phone and the code the backend sends to it; the caller gets RESULT_OK once logged in. */
@Route(path = "/me/loginByPhone")
public class LoginByPhoneActivity extends BaseActivity<LoginPresenter> implements LoginWrapper.View {
    private EditText phoneInput;
    private EditText codeInput;
    private SendCodeTimer codeTimer;

    @Override
    public int getContentView() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initData() {
        phoneInput = findViewById(R.id.et_user_phone);
        codeInput = findViewById(R.id.et_user_code);
        TextView sendCodeView = findViewById(R.id.tv_send_code);
        // Created once here with 60000 and 1000; it is started only from handleSendCodeResult and
        // cancelled in onDestroy.
        codeTimer = new SendCodeTimer(this, sendCodeView, 60000, 1000);
        sendCodeView.setOnClickListener(v -> {
            if (!InputUtils.isMobileNumber(phoneInput.getText())) {
                ToastUtils2.show(getString(R.string.me_input_right_phone));
                return;
            }
            SendCodeParams params = new SendCodeParams();
            params.setPhone(InputUtils.getTrimmedText(phoneInput));
            mPresenter.sendCode(params);
        });
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            BindPhoneParams params = new BindPhoneParams();
            params.setPhone(InputUtils.getTrimmedText(phoneInput));
            params.setNonce(InputUtils.getTrimmedText(codeInput));
            mPresenter.loginByPhone(params);
        });
    }

    /**
     * The cast is needed because mPresenter is typed as LoginPresenter, while this callback
     * receives the wrapper interface.
     */
    @Override
    public void setPresenter(LoginWrapper.Presenter presenter) {
        mPresenter = (LoginPresenter) presenter;
    }

    /**
     * Failures of both calls, network or backend, only show their message, so the timer stays idle
     * when sending a code fails.
     */
    @Override
    public void handleError(boolean networkError, String errorType, int errorCode, String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    public void handleSendCodeResult(CommonResponse result) {
        ToastUtils2.show(getString(R.string.string_code_send_success));
        codeTimer.start();
    }

    @Override
    public void handleLoginResult(BindPhoneResult result) {
        UserInfoBean userInfo = result.getUserInfo();
        // The reply carries "us" apart from the user info; it is copied onto the info before
        // storing, so the stored user and the event both carry it.
        userInfo.setUs(result.getUs());
        UserManager.getInstance().setUserInfo(userInfo);
        EventBusHelper.getDefault().post(new LoginSuccessEvent(userInfo));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        codeTimer.cancel();
        super.onDestroy();
    }
}
