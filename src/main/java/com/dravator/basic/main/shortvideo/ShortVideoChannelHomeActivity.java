package com.dravator.basic.main.shortvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** A short-video channel's home: the short-video pager over the channel its opener names ("channelId"). */
public class ShortVideoChannelHomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ShortVideoListFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
