package com.dravator.basic.main.guide;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.fragment.UrlFragment;

/** The app's web page (route "/main/url"): shows "web_url" under the "title" in a UrlFragment. */
@Route(path = "/main/url")
public class UrlActivity extends AppCompatActivity {
    public UrlFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        if (getIntent().getStringExtra("title") != null) setTitle(getIntent().getStringExtra("title"));
        fragment = new UrlFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
    }
}
