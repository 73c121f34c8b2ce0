package com.dravator.basic.main.fragment;

import com.dravator.basic.core.base.BaseFragment;

/** The base of the home pages (route "/main/MainFragment"). */
public class MainFragment extends BaseFragment {
}
