/*
 * Shows the change-name layout with the shared status-bar styling and a back button that finishes
 * the activity; initData does nothing.
 */
package net.dravator.eedsrm.activity;

import android.view.View;
import android.view.WindowManager;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

public class MkChangeNameActivity extends MkBaseActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        findViewById(R.id.mkLeftBack).setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        // Window flags are set before the layout id is returned, so the status bar takes the title
        // colour and shows dark icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        return R.layout.mk_activity_change_name;
    }
}
