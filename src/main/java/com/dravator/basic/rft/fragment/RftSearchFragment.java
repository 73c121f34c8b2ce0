package com.dravator.basic.rft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.core.base.BaseFragment;

/**
 * The radio and TV search tab ("/rft/rftSerachFragment", with "searchKey" and "type"): a screen of the larger program
 * that this source does not hold; the search page takes it as one of the app's fragments.
 */
public class RftSearchFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
