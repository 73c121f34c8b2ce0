package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId() into mRootView (also contentView and rootView), then initWidget();
 * onResumeLoaded/onPauseLoaded follow the fragment's resume and pause.
 */
public abstract class BaseFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();
    public View mRootView;
    public View contentView;
    public View rootView;
    public Activity activity;
    public Context context;
    public Activity mActivity;
    public Context mContext;
    /** When the page was opened, for its stay time. */
    public long enterTime;

    /** The page's layout; a fragment that inflates its own view keeps 0. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
        this.context = context;
        activity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enterTime = System.currentTimeMillis();
        initBundle(getArguments() != null ? getArguments() : new Bundle());
        mRootView = contentView = rootView = inflater.inflate(getLayoutId(), container, false);
        initWidget(savedInstanceState);
        initData(savedInstanceState);
        return mRootView;
    }

    /** Reads the page's arguments, before its views are made. */
    public void initBundle(Bundle bundle) {
    }

    /** Fills the page once its views are made. */
    public void initData(Bundle savedInstanceState) {
    }

    public void initWidget(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLoaded();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseLoaded();
    }

    public void onResumeLoaded() {
    }

    public void onPauseLoaded() {
    }

    /** A tab page came to the front again. */
    public void onLazyLoadResume() {
    }

    /** True when the fragment handled the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
