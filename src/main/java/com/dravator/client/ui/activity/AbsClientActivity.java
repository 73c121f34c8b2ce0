/*
 * onCreate inflates the client layout, finds the title-bar views, wires the back button, and then
 * lets the subclass add its page. add places that page into fl_client_content at once.
 * onReceiveTitle shows a reported title in tvTitle, and a back press goes to the page first.
 */
package com.dravator.client.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.basic.core.R;
import com.dravator.client.ui.fragment.AbsBaseFragment;
import com.dravator.client.ui.listener.OnReceiveWebTitleListener;

/** The O2O client container: a title bar with back button and title over one client page. */
public abstract class AbsClientActivity extends AppCompatActivity implements OnReceiveWebTitleListener {
    public FrameLayout flTitleBar;
    public ImageView ivBack;
    public TextView tvTitle;
    public AbsBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);
        flTitleBar = findViewById(R.id.fl_title_bar);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        // The views must be found first, because setTitleBar and addClientFragment may use them.
        setTitleBar();
        addClientFragment();
    }

    public void setTitleBar() {
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    public abstract void addClientFragment();

    public void add(AbsBaseFragment fragment) {
        this.fragment = fragment;
        // commitNow attaches the fragment before returning, so it can be used right away.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_client_content, fragment).commitNow();
    }

    public String getUrl() {
        return null;
    }

    @Override
    public void onReceiveTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // If the page's onBackPressed returns true, the press is consumed; with no page, or on
        // false, the activity handles it.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
