/*
 * Shows the about screen: once BaseActivity calls initData, it binds the views, fills in the
 * title, version line and description, hides the provider credits in simple mode, and loads a
 * theme-dependent logo. The back control closes the activity.
 */
package com.dravator.basic.me.activity;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import bi.AppVersionUtils;
import bi.ThemeUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.me.R;

import ok.AppModeChecker;
import util.ImageLoader;

/**
 * 关于我们界面
 */
@Route(path = "/me/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    /**
     * backClickView and backButton are both looked up from left_btn, so they are the same view;
     * one field carries the click listener and the other is only made visible.
     */
    public View backClickView;
    public ImageButton backButton;
    public TextView versionText, titleView, descriptionView, techProviderView, audioProviderView;
    public ImageView logoView;

    private void initViews(View rootView) {
        versionText = rootView.findViewById(R.id.tv_version);
        backButton = rootView.findViewById(R.id.left_btn);
        titleView = rootView.findViewById(R.id.title_tv);
        logoView = rootView.findViewById(R.id.iv_logo);
        descriptionView = rootView.findViewById(R.id.description);
        techProviderView = rootView.findViewById(R.id.tv_techProvider);
        audioProviderView = rootView.findViewById(R.id.tv_audioProvider);
        backClickView = rootView.findViewById(R.id.left_btn);
        backClickView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void exitPage() {
        finish();
    }

    @Override
    public void initData() {
        // Views must be bound first, because showAboutInfo and the logo load below both write to
        // these fields.
        initViews(mRootView);
        ARouter.getInstance().inject(this);
        showAboutInfo();
        ImageLoader.loadImage(1, mActivity, logoView, ThemeUtils.getLogoResource(mActivity), 0.0F);
    }

    public final void showAboutInfo() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.me_about_us);
        backButton.setVisibility(View.VISIBLE);
        // The version resource is a format string, and the app's version name is substituted into
        // it.
        versionText.setText(String.format(getResources().getString(R.string.me_version_name), AppVersionUtils.getVersionName(this)));
        descriptionView.setVisibility(View.VISIBLE);
        // LinkMovementMethod lets links inside the configured description text respond to taps
        // instead of staying inert.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setText(AppThemeInstance.getInstance().getAboutUsDescription());
        // The provider lines stay as laid out unless simple mode is on; in that case GONE removes
        // them from the layout rather than only hiding them.
        if (AppModeChecker.isSimpleMode()) {
            techProviderView.setVisibility(View.GONE);
            audioProviderView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    public String getPageTitle() {
        return null;
    }
}
