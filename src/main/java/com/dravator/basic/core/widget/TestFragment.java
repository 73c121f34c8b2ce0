package com.dravator.basic.core.widget;

import androidx.fragment.app.Fragment;

/** The route /core/TestFragment: a screen of the larger program that this source does not hold. */
public class TestFragment extends Fragment {
}
