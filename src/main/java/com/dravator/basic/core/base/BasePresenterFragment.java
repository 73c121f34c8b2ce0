package com.dravator.basic.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the fragments with a presenter: inflates getLayoutId() into mRootView, makes the presenter named by
 * the type argument P (its constructor takes a Context and this fragment), then calls initData().
 */
public abstract class BasePresenterFragment<P> extends Fragment {
    protected View mRootView;
    protected P mPresenter;
    /** When the page was opened (ms), for the stay reports; the list's page and page size. */
    protected long enterTime = System.currentTimeMillis();
    protected int pageNum = 1;
    protected int pageSize = 10;
    protected int currentPage = 1;

    public abstract int getLayoutId();

    public abstract void initData();

    /** A page that answers true gets its @Subscribe methods called while it lives. */
    public boolean isEventBus() {
        return false;
    }

    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    public android.app.Activity getHostActivity() {
        return requireActivity();
    }

    public Context getHostContext() {
        return requireContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        if (isEventBus()) org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (isEventBus()) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** True when the fragment handled the back press. */
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter();
        initData();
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
                    mPresenter = (P) constructor.newInstance(requireContext(), this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + presenterClass, e);
                }
            }
        }
    }
}
