/*
 * Hosts a single answer page: the fragment is looked up by its route path and placed as the only
 * page of a ViewPager, under a title bar whose back button finishes the activity.
 */
package com.dravator.basic.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.me.R;

import java.util.Arrays;

import ii.FragmentsAdapter;

import helper.NewsJumpHelper;

@Route(path = "/me/AnswerActivity")
public class AnswerActivity extends BaseActivity {

    public View backClickView;
    public ViewPager viewPager;
    /**
     * Holds exactly one fragment, and the adapter receives it through Arrays.asList as a
     * fixed-size list backed by this array.
     */
    public Fragment[] fragments;
    public ImageButton backButton;
    public TextView titleView;
    public FragmentsAdapter pagerAdapter;

    private void initViews(View rootView) {
        viewPager = rootView.findViewById(R.id.viewpager);
        backButton = rootView.findViewById(R.id.left_btn);
        titleView = rootView.findViewById(R.id.title_tv);
        // This is the same left_btn view as backButton; only this reference gets the click
        // listener.
        backClickView = rootView.findViewById(R.id.left_btn);
        backClickView.setOnClickListener(this::onBackClick);
    }

    private void setupViewPager() {
        backButton.setVisibility(View.VISIBLE);
        fragments = new Fragment[1];
        Fragment answerFragment = NewsJumpHelper.getFragment("/me/activity/AnswerFragment");
        fragments[0] = answerFragment;
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), Arrays.asList(fragments));
        viewPager.setAdapter(pagerAdapter);
    }

    private void onBackClick(View view) {
        onClick(view);
    }

    private void onClick(View view) {
        // Only left_btn is wired to this handler, through onBackClick, so clicks that reach here
        // carry that id and end the activity.
        if (R.id.left_btn == view.getId()) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_answer;
    }

    @Override
    public void initData() {
        // initViews runs first because both the title text and setupViewPager use the bound views.
        initViews(mRootView);
        titleView.setText(getString(R.string.my_answer));
        setupViewPager();
    }
}
