package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments: inflates getLayoutId() into mRootView (also contentView), then initWidget(). */
public abstract class BaseFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();
    public View mRootView;
    public View contentView;
    public Activity mActivity;
    public Context mContext;
    /** When the page was opened, for its stay time. */
    public long enterTime;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enterTime = System.currentTimeMillis();
        mRootView = contentView = inflater.inflate(getLayoutId(), container, false);
        initWidget(savedInstanceState);
        return mRootView;
    }

    public void initWidget(Bundle savedInstanceState) {
    }

    /** True when the fragment handled the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
