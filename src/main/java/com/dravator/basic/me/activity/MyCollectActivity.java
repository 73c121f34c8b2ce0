package com.dravator.basic.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.me.R;
import com.dravator.basic.me.fragment.CollectionFragment;
import com.dravator.basic.me.fragment.CollectionMediaFragment;

import java.util.Arrays;
import java.util.List;

import helper.NewsJumpHelper;
import ii.FragmentsAdapter;

/**
 * My collections: the collected news and the collected media contents, one page each. The edit button, shown
 * while the current page has items, switches that page's edit mode (a delete button on each row).
 */
public class MyCollectActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView editView;
    public List<Fragment> fragments;
    private boolean editing;

    @Override
    public int getContentView() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData() {
        viewPager = findViewById(R.id.viewpager);
        editView = findViewById(R.id.tv_edit);
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        fragments = Arrays.asList(NewsJumpHelper.getFragment("/me/activity/CollectionFragment"),
                NewsJumpHelper.getFragment("/me/activity/CollectionMediaFragment"));
        viewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setEditing(false);
            }
        });
        editView.setOnClickListener(v -> setEditing(!editing));
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        editView.setText(editing ? R.string.me_done : R.string.me_edit);
        Fragment current = fragments.get(viewPager.getCurrentItem());
        if (current instanceof CollectionFragment) ((CollectionFragment) current).handleEditState(editing);
        if (current instanceof CollectionMediaFragment) ((CollectionMediaFragment) current).handleEditState(editing);
    }

    /** A page's list changed: the edit button shows while the current page has items. */
    public void changeState(boolean hasData, Fragment fragment) {
        if (fragment != fragments.get(viewPager.getCurrentItem())) return;
        if (!hasData && editing) setEditing(false);
        editView.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }
}
