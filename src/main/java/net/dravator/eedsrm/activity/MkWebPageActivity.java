/*
 * Loads the page named by the "url" intent extra into a WebView, with a colored status bar and a
 * back button in the title bar. The base activity's onCreate calls getLayoutId, initView and
 * initData in that order. So the window styling is applied before the layout is set, and webView
 * is found before initData configures it and loads the page.
 */
package net.dravator.eedsrm.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dialog.LoadingDialog;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

public class MkWebPageActivity extends MkBaseActivity {

    public WebView webView;
    public WebSettings webSettings;

    /**
     * Runs inside the base onCreate just before setContentView, so these window changes are in
     * place before the layout is inflated; the light-status-bar flag asks the system for dark
     * status icons on the colored bar.
     */
    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// remove the transparent status bar flag bit
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// add flag to allow to set the color of the status bar
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));// set the color of the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// set the display of the status bar
        return R.layout.mk_activity_web_page;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.mk_webView);

        findViewById(R.id.mkLeftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // hide the 3 point button
        findViewById(R.id.mkRightMore).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持JavaScript
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Every page load shows the shared loading dialog and every finished load dismisses it, so
        // the two callbacks must stay paired; activitySelf is already set by the base onCreate
        // before initData runs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialog.show(activitySelf);
            }
        });
        // The address comes only from the launching intent; getStringExtra returns null when the
        // "url" extra is absent.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }
}
