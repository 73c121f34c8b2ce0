package com.dravator.basic.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.basic.main.shortvideo.ShortVideoListFragment;

/** The videos the user praised: the short-video pager over the praised list (its opener's "shortVideoType" 1). */
public class AlreadyPraiseVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ShortVideoListFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
