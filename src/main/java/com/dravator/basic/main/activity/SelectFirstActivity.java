/*
 * Puts one SelectFirstFragment in a plain container and gives it the launching intent's extras, or
 * an empty Bundle, as its arguments.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.basic.main.fragment.SelectFirstFragment;

/** Choosing the default home page (route "/main/SelectFirstActivity"): hosts SelectFirstFragment ("isSetting"). */
public class SelectFirstActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        // After a re-creation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return;
        SelectFirstFragment fragment = new SelectFirstFragment();
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
    }
}
