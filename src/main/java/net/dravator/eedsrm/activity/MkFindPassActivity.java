/*
 * Screen with a back button and a code area; tapping the code area starts a 60-second
 * CodeCountDownTimer that ticks each second and is given the code layout, image and number text to
 * update. The timer is kept in a field so that onDestroy can cancel it.
 */
package net.dravator.eedsrm.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.CodeCountDownTimer;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

public class MkFindPassActivity extends MkBaseActivity {

    public RelativeLayout backLayout,codeLayout;
    public ImageView codeImage;
    public TextView codeNumText;

    public CodeCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(MkFindPassActivity.this.getColor(R.color.mk_title_color));
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        return R.layout.mk_activity_find_pass;
    }

    @Override
    public void initView() {

        backLayout = findViewById(R.id.mkLeftBack);
        codeLayout = findViewById(R.id.mk_code);
        codeImage = findViewById(R.id.mk_code_image);
        codeNumText = findViewById(R.id.mk_code_num);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds and starts a new timer and replaces the field's reference: 60000
                // ms in all, at 1000 ms steps.
                countDownTimer = new CodeCountDownTimer(60000L,1000L,codeLayout,codeImage,codeNumText);
                countDownTimer.start();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the code area was never tapped.
        if (countDownTimer != null){

            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
