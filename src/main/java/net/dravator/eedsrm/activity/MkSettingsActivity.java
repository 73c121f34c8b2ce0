/*
 * Shows a settings screen with a version label, the current cache size and rows for sharing a
 * download link, clearing the cache and opening the agreement page. Every click is routed through
 * onClick by view id. The cache size is read through CacheUtils into cleanNumber when data is
 * initialised and again after a confirmed clear. The clear row opens a confirmation dialog unless
 * the label shows "0K", in which case a toast is shown instead.
 */
package net.dravator.eedsrm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import utils.CacheUtils;
import utils.ShareUtils;
import util.ToastUtils2;
import utils.VersionUtils;

import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

public class MkSettingsActivity extends MkBaseActivity implements View.OnClickListener {

    public MongolTextView cleanNumber;
    public RelativeLayout shareLayout;
    public RelativeLayout clearLayout;

    /**
     * Same status-bar setup as the search screen: a coloured status bar with dark icons.
     */
    @Override
    public int getLayoutId() {
        //设置状态栏颜色，浅色状态栏图标
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_settings;
    }

    @Override
    public void initView() {

        shareLayout = findViewById(R.id.mk_share_text);
        clearLayout = findViewById(R.id.mk_clear_text);
        cleanNumber = findViewById(R.id.mk_clean_number);

        findViewById(R.id.mk_agreement_text).setOnClickListener(this);
        findViewById(R.id.mkLeftBack).setOnClickListener(this);

        MongolTextView versionName = findViewById(R.id.mk_version);
        // Shows the app version name prefixed with "V".
        versionName.setText("V" + VersionUtils.getVersionName(activitySelf));

    }

    @Override
    public void initData() {
        // Share and clear rows get the shared click handler here, while back and agreement were
        // wired in initView.
        shareLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        updateCleanNumber();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.mkLeftBack) {
            this.finish();
        } else if (v.getId() == R.id.mk_share_text) {
            ShareUtils.getInstance().shareLink(activitySelf, "https://app.example/html/download.html?siteId=YOUR_SITE_ID", activitySelf.getString(R.string.mk_share_title));
        } else if (v.getId() == R.id.mk_clear_text) {
            // Compares the displayed text, so the dialog is skipped only when the size was
            // formatted exactly as "0K".
            if (cleanNumber.getText().toString().equals("0K")) {
                ToastUtils2.show(activitySelf, getString(R.string.mk_clear_toast));
            } else {
                showClearDialog();
            }
        } else if (v.getId() == R.id.mk_agreement_text) {
            // Opens MkAboutActivity with the extra "page" set to "login".
            Intent intent = new Intent(MkSettingsActivity.this, MkAboutActivity.class);
            intent.putExtra("page", "login");
            startActivity(intent);
        }

    }

    /**
     * Any exception from the size calculation is printed and the label keeps its previous text.
     */
    public final void updateCleanNumber() {
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(activitySelf);
            cleanNumber.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示清除缓存dialog
    public final void showClearDialog() {
        // The layout is inflated without a parent, then set as the dialog's content.
        View view = LayoutInflater.from(activityContext).inflate(R.layout.mk_delete_dialog, null);
        Dialog dialog = new Dialog(MkSettingsActivity.this, R.style.common_dialog);
        dialog.setContentView(view);
        MongolTextView dialogText = view.findViewById(R.id.mk_dialog_text);
        dialogText.setText(getString(R.string.mk_clean_dialog));
        view.findViewById(R.id.mk_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared and the size re-read before dismissing, so the row label
                // shows the new value.
                CacheUtils.clearAllCache(activitySelf);
                updateCleanNumber();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.mk_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
        // Window attributes are changed after show(); the height becomes 40% of the display, e.g.
        // 1920 px gives 768 px.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = (int) (display.getHeight() * 0.4); // 高度设置为屏幕的0.4
        dialogWindow.setAttributes(layoutParams);
    }
}
