package com.dravator.basic.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.R;

/** The home screen: hosts the app's top-level pages above the main tab bar. */
@Route(path = "/main/main")
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void setMagicIndicatorMainVisibility(int visibility) {
        findViewById(R.id.magic_indicator_main).setVisibility(visibility);
    }
}
