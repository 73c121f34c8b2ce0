/*
 * Registration page whose shown behavior is leaving through the back area and starting a
 * verification-code countdown when the code area is tapped. The countdown object is given the code
 * layout, image and number text, and onDestroy cancels it so it does not keep running after the
 * page is gone.
 */
package net.dravator.eedsrm.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.CodeCountDownTimer;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

/**
 * 注册页面
 */

public class MkRegisterActivity extends MkBaseActivity {

    public RelativeLayout backLayout,codeLayout;

    public CodeCountDownTimer countDownTimer;

    public ImageView codeImage;

    public TextView codeNumText;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        backLayout=(RelativeLayout)findViewById(R.id.mkLeftBack);

        codeLayout=findViewById(R.id.mk_code);

        codeImage=findViewById(R.id.mk_code_image);

        codeNumText=findViewById(R.id.mk_code_num);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap builds and starts a new timer with the values 60000 and 1000 and stores
                // it in the field. Only the most recently created timer is held for onDestroy to
                // cancel.
                countDownTimer=new CodeCountDownTimer(60000, 1000, codeLayout, codeImage, codeNumText);

                countDownTimer.start();

            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Still null if the code area was never tapped, so there is nothing to cancel.
        if (countDownTimer != null) {

            countDownTimer.cancel();

            countDownTimer = null;

        }

    }

    /**
     * Same window setup as the other pages: opaque status bar in mk_title_color with dark icons.
     */
    @Override
    public int getLayoutId() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getColor(R.color.mk_title_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return R.layout.mk_activity_register;
    }

}
