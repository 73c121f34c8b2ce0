/*
 * Builds a vertical page in code: a title bar holding the intent's "title" and a back button that
 * finishes the activity, above a container that takes all remaining height. The intent's extras
 * are passed unchanged as the UrlFragment's arguments, so the fragment reads the same "web_bean"
 * or "web_url" keys the activity was started with.
 */
package com.dravator.basic.main.guide;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.UrlFragment;
import com.dravator.xinhuasdk.widget.TitleBar;

import kotlin.Unit;

/** The app's web page (route "/main/url"): shows "web_url" in a UrlFragment under a title bar with the "title" and back. */
@Route(path = "/main/url")
public class UrlActivity extends AppCompatActivity {
    public UrlFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this, null);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftButton(0, R.drawable.ic_back_black, v -> {
            finish();
            return Unit.INSTANCE;
        });
        // The bar's height is 48 dp converted to pixels; at a density of 3.0 that is 144 px.
        page.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        page.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        // After recreation the fragment manager has already restored the fragment in the
        // android.R.id.custom container, so a new one is added only when none is found there.
        fragment = (UrlFragment) getSupportFragmentManager().findFragmentById(android.R.id.custom);
        if (fragment == null) {
            fragment = new UrlFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        }
    }
}
