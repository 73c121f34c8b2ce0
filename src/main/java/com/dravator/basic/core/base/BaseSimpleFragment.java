package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** A plain page fragment that knows its activity and may take the back key (true: handled). */
public abstract class BaseSimpleFragment extends Fragment {
    protected Activity baseActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        baseActivity = (Activity) context;
    }

    public boolean onBackPressed() {
        return false;
    }
}
