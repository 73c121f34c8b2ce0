/*
 * On create, it hands control straight to the "/main/main" route through ARouter and finishes
 * itself, so the launcher screen does not stay on the back stack.
 */
package com.dravator.basic.main.guide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/** The launcher: goes on to the home screen. */
@Route(path = "/main/SplashActivity")
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build("/main/main").navigation(this);
        finish();
    }
}
