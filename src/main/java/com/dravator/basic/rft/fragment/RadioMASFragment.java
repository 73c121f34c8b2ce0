package com.dravator.basic.rft.fragment;

import androidx.fragment.app.Fragment;

/** A screen of the larger program that this source does not hold (route table only). */
public class RadioMASFragment extends Fragment {
}
