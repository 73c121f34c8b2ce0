package com.dravator.basic.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A dialog of one layout; the caller binds its views. */
public class CommonDialogFragment extends DialogFragment {
    public interface OnBind {
        void bind(View view);
    }

    int layoutId;
    OnBind onBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Remade by the fragment manager (a turn, a restored process), it has lost the caller's binding: it closes.
        if (onBind == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(layoutId, container, false);
        onBind.bind(view);
        return view;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, CommonDialogFragment.class.getSimpleName());
    }

    public static class Builder {
        private int layoutId;

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public CommonDialogFragment build(OnBind onBind) {
            CommonDialogFragment dialog = new CommonDialogFragment();
            dialog.layoutId = layoutId;
            dialog.onBind = onBind;
            return dialog;
        }
    }
}
