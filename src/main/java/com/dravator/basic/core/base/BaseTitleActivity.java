package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.TitleBar;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the screens with a title bar over a view binding: the binding named by the type argument VB is
 * inflated under mTitleBar (showing getTitleText()) and its line, with the state view (loading until
 * stateView().showContent()) over it; then initBundle(the intent's extras) (false finishes the screen),
 * initView and initWidget(savedInstanceState) and initData() run. isImmersive() screens draw under the status bar.
 */
public abstract class BaseTitleActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB mBinding;
    protected TitleBar mTitleBar;
    private View titleLine;
    protected Context mContext;
    protected Activity mActivity;
    private EmptyLayout stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mBinding = inflateBinding();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this, null);
        mTitleBar.setTitle(getTitleText());
        root.addView(mTitleBar);
        titleLine = new View(this);
        root.addView(titleLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        FrameLayout content = new FrameLayout(this);
        content.addView(mBinding.getRoot());
        stateView = new EmptyLayout(this);
        stateView.setErrorType(EmptyLayout.NETWORK_LOADING);
        content.addView(stateView);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (isImmersive()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (!initBundle(getIntent().getExtras())) {
            finish();
            return;
        }
        initView(savedInstanceState);
        initWidget(savedInstanceState);
        initData();
    }

    public String getTitleText() {
        return "";
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public View getTitleLine() {
        return titleLine;
    }

    public VB getViewBinding() {
        return mBinding;
    }

    /** Reads the screen's arguments (the intent's extras); false when the screen can't show. */
    protected boolean initBundle(Bundle extras) {
        return true;
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    public boolean isImmersive() {
        return false;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    public EmptyLayout stateView() {
        return stateView;
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + type, e);
        }
    }
}
