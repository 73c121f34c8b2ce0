/*
 * Lets a signed-in user change their password: three password fields feed one text watcher, and a
 * click on the submit button runs local checks before the presenter gets encrypted values.
 * initData must call bindViews first, because every widget field stays null until the views are
 * looked up and the click handlers are attached. The watcher enables the submit button when the
 * new and confirmation fields have acceptable lengths. The presenter reports back through
 * handleModifyPwdResult, handleSetPwd or handleError, and a successful change posts a
 * ModifyPwdEvent on the event bus and closes the screen. Screenshots are blocked, and the password
 * fields use an in-app keyboard.
 */
package com.dravator.basic.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import utils.PasswordUtils;
import util.ToastUtils2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ModifyPwdEvent;
import com.dravator.basic.dao.model.params.user.ModifyPwdParams;
import com.dravator.basic.dao.presenter.user.ModifyPwdPresenter;
import com.dravator.basic.dao.wrapper.user.ModifyPwdWrappper;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboard;

import event.EventBusHelper;
import keyboard.KeyboardTouchListener;
import ok.AppAgentUtils;

/**
 * Registered with ARouter under this path so other modules can open it by path; startAction opens
 * it directly by class instead.
 */
@Route(path = "/me/XuanChengModifyPwdActivity")
public class XuanChengModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdWrappper.View, TextWatcher {
    /**
     * Characters accepted by the key listener that togglePwdVisibility installs: ASCII digits and
     * letters of both cases, so symbols and spaces cannot be typed into a field after its eye icon
     * is used.
     */
    public static final String digits = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
    public View rightBtnView;
    public View registBtnView;
    public View oldPassEyeView;
    public View passEyeView;
    public View passAgainEyeView;
    public TextView titleView;
    public ImageButton closeButton;
    public ClearableEditText oldPwdInput;
    public ClearableEditText codeInput;
    public ClearableEditText newPwdInput;
    public ClearableEditText confirmPwdInput;
    public Button registButton;
    public ImageView oldPassEye;
    public ImageView passEye;
    public ImageView passAgainEye;
    public TextView sendCodeView;

    public SafeKeyboard safeKeyboard;

    /**
     * Looks up each widget under root and routes every clickable one to onViewClicked. The ids
     * right_btn and btn_regist and the three eye ids are each fetched twice, once into the typed
     * field and once into the matching View field, and both fields refer to the same widget.
     */
    private void bindViews(View root) {
        closeButton = root.findViewById(R.id.right_btn);
        oldPwdInput = root.findViewById(R.id.et_user_pwd);
        codeInput = root.findViewById(R.id.et_code);
        sendCodeView = root.findViewById(R.id.tv_send_code);
        newPwdInput = root.findViewById(R.id.new_pwd);
        confirmPwdInput = root.findViewById(R.id.confirm_new_pwd);
        registButton = root.findViewById(R.id.btn_regist);
        oldPassEye = root.findViewById(R.id.iv_old_pass_control);
        passEye = root.findViewById(R.id.iv_pass_control);
        passAgainEye = root.findViewById(R.id.iv_pass_control_again);
        titleView = root.findViewById(R.id.tv_title);
        rightBtnView = root.findViewById(R.id.right_btn);
        registBtnView = root.findViewById(R.id.btn_regist);
        oldPassEyeView = root.findViewById(R.id.iv_old_pass_control);
        passEyeView = root.findViewById(R.id.iv_pass_control);
        passAgainEyeView = root.findViewById(R.id.iv_pass_control_again);
        
        rightBtnView.setOnClickListener(v -> onViewClicked(v));
        registBtnView.setOnClickListener(v -> onViewClicked(v));
        oldPassEyeView.setOnClickListener(v -> onViewClicked(v));
        passEyeView.setOnClickListener(v -> onViewClicked(v));
        passAgainEyeView.setOnClickListener(v -> onViewClicked(v));
        sendCodeView.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    public int getContentView() {
        return R.layout.xuancheng_activity_modify_pwd;
    }

    @Override
    public void initData() {
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview, so typed
        // passwords are not captured that way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        bindViews(mRootView);
        titleView.setText(getString(R.string.me_modify_password));
        // The old password is capped at 14 characters, the same upper bound that afterTextChanged
        // applies to the new password.
        oldPwdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The submit button starts disabled and grey. afterTextChanged is the only place that
        // enables it and switches it to the theme colour, and the cast assumes the button
        // background is a GradientDrawable.
        registButton.setEnabled(false);
        GradientDrawable gd = (GradientDrawable) registButton.getBackground();
        gd.setColor(getResources().getColor(R.color.login_btn_unselect));
        ARouter.getInstance().inject(this);
        initInputWatchers();
        // One shared SafeKeyboard is built, attached to the old-password field, and the touch
        // listeners below hook all three password fields to that same keyboard.
        safeKeyboard = SafeKeyboard.builder(this)
                .setRandomKeys(false)
                .setShowPreview(false)
                .setEditText(oldPwdInput)
                .setKeyboardType(5)
                .setKeyboardMode(2)
                .build();
        oldPwdInput.setOnTouchListener(new KeyboardTouchListener(safeKeyboard, 6));
        newPwdInput.setOnTouchListener(new KeyboardTouchListener(safeKeyboard, 6));
        confirmPwdInput.setOnTouchListener(new KeyboardTouchListener(safeKeyboard, 6));
    }

    private void initInputWatchers() {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.icon_close_black);
        oldPwdInput.addTextChangedListener(this);
        newPwdInput.addTextChangedListener(this);
        confirmPwdInput.addTextChangedListener(this);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the old password is present,
     * both new fields are present, the new and confirmation texts are equal, then the confirmation
     * passes PasswordUtils. Equality is compared on the raw text, while the values sent are
     * trimmed.
     */
    private void submitPwdChange() {
        if (TextUtils.isEmpty(oldPwdInput.getText())) {
            ToastUtils2.show(getResources().getString(R.string.string_input_old_pass));
            return;
        }
        if (TextUtils.isEmpty(newPwdInput.getText()) || TextUtils.isEmpty(confirmPwdInput.getText())) {
            ToastUtils2.show(getResources().getString(R.string.string_input_new_pass));
            return;
        }
        if (!TextUtils.equals(newPwdInput.getText(), confirmPwdInput.getText())) {
            ToastUtils2.show(getResources().getString(R.string.string_pwd_no_equals));
            return;
        }
        if (!PasswordUtils.isValid(confirmPwdInput.getText().toString())) {
            ToastUtils2.show(getString(R.string.me_pass_contain_num_ch));
            return;
        }
        ModifyPwdParams params = new ModifyPwdParams();
        // The old password is encrypted two ways, with encryptPwd and encryptAppPwd, and both are
        // sent with the new one; the presenter answers through handleModifyPwdResult or
        // handleError.
        params.setNewPass(AppAgentUtils.encryptPwd(newPwdInput.getText().toString().trim()));
        params.setOldPass(AppAgentUtils.encryptPwd(oldPwdInput.getText().toString().trim()));
        params.setOldAppPass(AppAgentUtils.encryptAppPwd(oldPwdInput.getText().toString().trim()));
        mPresenter.modifyPwd(params);
    }

    public final void sendVerifyCode() {
    }

    /**
     * The eye view's selected state records whether the password is shown. Unselected means
     * hidden, so a click reveals the text and marks the icon selected, and the next click hides it
     * again. After either branch the field is limited to the digits characters and typed as a text
     * password, and the cursor is moved to the end of the text.
     */
    private void togglePwdVisibility(ImageView eyeView, ClearableEditText pwdInput) {
        if (!eyeView.isSelected()) {
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeView.setImageResource(R.mipmap.ic_eye_open);
            eyeView.setSelected(true);
        } else {
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdInput.setKeyListener(DigitsKeyListener.getInstance(digits));
            eyeView.setImageResource(R.mipmap.ic_eye_close);
            eyeView.setSelected(false);
        }
        pwdInput.setKeyListener(DigitsKeyListener.getInstance(digits));
        pwdInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdInput.setSelection(pwdInput.getText().length());
    }

    /**
     * Dispatches by view id. The close icon at right_btn just finishes without submitting
     * anything.
     */
    private void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.right_btn) {
            finish();
        } else if (id == R.id.btn_regist) {
            submitPwdChange();
        } else if (id == R.id.iv_old_pass_control) {
            togglePwdVisibility(oldPassEye, oldPwdInput);
        } else if (id == R.id.iv_pass_control) {
            togglePwdVisibility(passEye, newPwdInput);
        } else if (id == R.id.iv_pass_control_again) {
            togglePwdVisibility(passAgainEye, confirmPwdInput);
        } else if (id == R.id.tv_send_code) {
            sendVerifyCode();
        }
    }

    /**
     * Opens the screen by class with no extras; starting it from a non-activity context needs
     * FLAG_NEW_TASK, which is not added here.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, XuanChengModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after edits in any of the three watched fields but reads only the trimmed new and
     * confirmation values. The button is enabled when the new password has 6 to 14 characters and
     * the confirmation has 6 to 20. For example, new "abc123" (6) with confirmation "abc12" (5)
     * stays disabled, and one more character in the confirmation enables it. The old password is
     * checked only in submitPwdChange.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String pwd = newPwdInput.getText().toString().trim();
        String confirmPwd = confirmPwdInput.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 14
                && !TextUtils.isEmpty(confirmPwd) && confirmPwd.length() >= 6 && confirmPwd.length() <= 20) {
            registButton.setEnabled(true);
            GradientDrawable gd = (GradientDrawable) registButton.getBackground();
            gd.setColor(AppThemeInstance.getInstance().getThemeColor());
        } else {
            registButton.setEnabled(false);
            GradientDrawable gd = (GradientDrawable) registButton.getBackground();
            gd.setColor(getResources().getColor(R.color.login_btn_unselect));
        }
    }

    @Override
    public void setPresenter(ModifyPwdWrappper.Presenter presenter) {
        this.mPresenter = (ModifyPwdPresenter) presenter;
    }

    /**
     * Shows errorExtras as the toast text; msg, networkError and requestCode are not used here.
     */
    @Override
    public void handleError(boolean networkError, String msg, int requestCode, String errorExtras) {
        ToastUtils2.show(errorExtras);
    }

    /**
     * ModifyPwdEvent lets any event-bus subscriber react to the changed password before this
     * screen closes.
     */
    @Override
    public void handleModifyPwdResult(CommonResponse commonResponse) {
        ToastUtils2.show(getString(R.string.string_modify));
        EventBusHelper.getDefault().post(new ModifyPwdEvent());
        finish();
    }

    /**
     * Shows the server's own message from the response, then closes.
     */
    @Override
    public void handleSetPwd(CommonResponse commonResponse) {
        ToastUtils2.show(commonResponse.msg);
        finish();
    }
}
