/*
 * Shows one text page in a MongolTextView, picking the about text with the logo or the agreement
 * text without it from the "page" extra. A back button finishes the activity.
 */
package net.dravator.eedsrm.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

public class MkAboutActivity extends MkBaseActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        MongolTextView mMongolTextView = findViewById(R.id.mk_mongol_text);
        ImageView mIamge = findViewById(R.id.mk_about_logo);

        // Adds 1 pixel to each line and scales the default line height by 1.5.
        mMongolTextView.setLineSpacing(1F, 1.5F);
        findViewById(R.id.mkLeftBack).setOnClickListener(v -> finish());

        // Only the exact value "about" selects the about text; any other "page" value shows the
        // agreement text and hides the logo.
        if (getIntent().getStringExtra("page").equals("about")){
            mIamge.setVisibility(View.VISIBLE);
            mMongolTextView.setText(getString(R.string.mk_about_text));
        }else {
            mIamge.setVisibility(View.GONE);
            mMongolTextView.setText(getString(R.string.mk_agreement_text1));
        }
    }

    @Override
    public int getLayoutId() {
        // The window is set up here before the layout id is returned: translucency is cleared so
        // the status bar takes the title colour, with dark status-bar icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        return R.layout.mk_activity_about;
    }
}
