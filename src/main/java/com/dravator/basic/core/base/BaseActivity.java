package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;

import dialog.LoadingDialog;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens: inflates getContentView() into mRootView (also rootView), makes the presenter named by the type
 * argument P (its constructor takes a Context and this screen), then calls initData().
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    protected View mRootView;
    protected P mPresenter;
    protected Activity mActivity;
    protected View rootView;
    protected Activity activity;
    protected Context mContext;
    /** A list screen's paging: the page it asks for next and the page size. */
    protected int pageNum = 1;
    protected int pageSize = 10;
    /** When the screen was made, for the page-stay report. */
    protected long enterTime;

    public abstract int getContentView();

    public abstract void initData();

    /** The page's title for its page records; null where the page has none of its own. */
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = activity = this;
        mContext = this;
        enterTime = System.currentTimeMillis();
        mRootView = rootView = getLayoutInflater().inflate(getContentView(), null);
        setContentView(mRootView);
        createPresenter();
        initData();
    }

    /** Whether the page may be closed by a swipe from its edge (this build has no swipe-back layer). */
    public boolean supportsSwipeBack() {
        return false;
    }

    /** Puts the fragment into the container of this page's layout. */
    public void addFragment(int containerId, androidx.fragment.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /** Shows or hides the loading spinner. */
    public void showProgress(boolean show) {
        if (show) LoadingDialog.show(this);
        else LoadingDialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private void createPresenter() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        Class<?> presenterClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        for (Constructor<?> constructor : presenterClass.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 2 && parameters[0].isAssignableFrom(Context.class) && parameters[1].isInstance(this)) {
                try {
                    mPresenter = (P) constructor.newInstance(this, this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + presenterClass, e);
                }
            }
        }
    }
}
