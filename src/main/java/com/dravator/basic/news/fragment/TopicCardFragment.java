/*
 * Abstract base for topic card fragments. After the base class creates the root view, it sets the
 * background from the app theme: list style 2 gets the card background colour, and any other style
 * gets the login/register background.
 */
package com.dravator.basic.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.news.R;

public abstract class TopicCardFragment extends BasePresenterFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mRootView is filled by super.onCreateView, so the colour can only be applied after that
        // call.
        if (AppThemeInstance.getInstance().getThemeConfig().getListStyle() == 2) {
            mRootView.setBackgroundResource(R.color.color_card_bg);
        } else {
            mRootView.setBackgroundResource(R.color.login_register_bg);
        }
        return view;
    }
}
