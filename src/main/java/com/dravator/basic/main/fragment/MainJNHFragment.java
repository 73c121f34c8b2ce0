package com.dravator.basic.main.fragment;

/** A screen of the larger program that this source does not hold (route table only). */
public class MainJNHFragment extends MainFragment {
}
