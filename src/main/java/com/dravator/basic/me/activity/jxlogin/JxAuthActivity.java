/*
 * Shows an authorization prompt on behalf of another app. The caller passes that app's name, logo,
 * package and target activity in intent extras, and the screen shows them beside the signed-in
 * user's name, sex and avatar. Accepting launches the named activity in that package with an
 * openid extra and closes this screen; closing or rejecting simply finishes. With no extras at
 * all, the screen shows an error toast and finishes at once.
 */
package com.dravator.basic.me.activity.jxlogin;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import util.ImageLoader;

import user.UserManager;

import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.R;

public class JxAuthActivity extends BaseActivity implements View.OnClickListener {

    public TextView tvClose;
    public ImageView ivLogo;
    public TextView tvName;
    public ImageView ivAvatar;
    public TextView tvUserName;
    public TextView tvSex;
    public Button btnAccept;
    public Button btnReject;
    public RelativeLayout rlContent;

    /**
     * Copied from the launching intent's extras in initData; any key that is absent leaves its
     * field null.
     */
    public String siteId;
    public String appName;
    public String logo;
    public String packageName; // 第三方应用的包名
    public String resultActivity; // 跳转第三方activity

    @Override
    public int getContentView() {
        return R.layout.activity_jx_auth;
    }

    @Override
    public void initData() {
        tvClose = findViewById(R.id.tv_close);
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUserName = findViewById(R.id.tv_user_name);
        tvSex = findViewById(R.id.tv_sex);
        btnAccept = findViewById(R.id.btn_jx_accept);
        btnReject = findViewById(R.id.btn_reject);
        rlContent = findViewById(R.id.rl_content);

        tvClose.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
        btnReject.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            siteId = bundle.getString("siteId");
            appName = bundle.getString("appName");
            logo = bundle.getString("logo");
            packageName = bundle.getString("packageName");
            resultActivity = bundle.getString("resultActivity");


            tvName.setText(appName);
            // The logo is loaded only when a URL was passed; otherwise ivLogo keeps whatever image
            // the layout gives it.
            if (!TextUtils.isEmpty(logo)) {
                ImageLoader.load(3,this, ivLogo, logo, R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
            }
            // The profile shown comes from UserManager's current user, not from the extras.
            UserInfoBean infoBean = UserManager.getInstance().getUserInfo();
            tvUserName.setText(infoBean.getUsername());
            tvSex.setText(infoBean.getSexStr());
            if (!TextUtils.isEmpty(infoBean.getHeadimg())) {
                ImageLoader.load(3,this, ivAvatar, infoBean.getHeadimg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
            }

        } else {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.btn_jx_accept) {
            jumpToResultActivity();

        } else if (id == R.id.btn_reject) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 跳转到第三方应用
     */
    public final void jumpToResultActivity() {
        // Refuses to launch when the target class or package is missing, or when the package is
        // this app's own, so accepting can only open another app. Each refusal shows the error
        // toast and closes.
        if (TextUtils.isEmpty(resultActivity) || TextUtils.isEmpty(packageName)
                || getPackageName().equals(packageName)) {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        // 通过packageName和className构造一个ComponentName：
        ComponentName componentName = new ComponentName(packageName, resultActivity);
        // 生成一个Intent
        Intent intent = new Intent();
        // An explicit component targets exactly that activity, so it must be exported for this app
        // to start it.
        intent.setComponent(componentName);

        intent.setAction("android.intent.action.VIEW");
        //使用Bundle 封装数据
        Bundle bundle=new Bundle();
        // The only data handed to the other app is this single openid string extra.
        bundle.putString("openid","openid_12345");
        intent.putExtras(bundle);
        // 调用startActivity()拉起第三方App：
        startActivity(intent);
        // Finishing right after startActivity drops the prompt from the back stack, so returning
        // from the other app does not show it again.
        finish();
    }
}
