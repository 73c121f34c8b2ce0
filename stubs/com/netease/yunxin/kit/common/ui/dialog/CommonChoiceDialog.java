/* Stand-in for the NetEase UIKit's two-button dialog (IM service SDK, not served): a platform alert dialog. */
package com.netease.yunxin.kit.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CommonChoiceDialog extends DialogFragment {
    private String title;
    private String content;
    private String positive;
    private String negative;
    private ChoiceListener listener;

    public CommonChoiceDialog setTitleStr(String title) {
        this.title = title;
        return this;
    }

    public CommonChoiceDialog setContentStr(String content) {
        this.content = content;
        return this;
    }

    public CommonChoiceDialog setPositiveStr(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonChoiceDialog setNegativeStr(String negative) {
        this.negative = negative;
        return this;
    }

    public CommonChoiceDialog setConfirmListener(ChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "CommonChoiceDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(content)
                .setPositiveButton(positive, (dialog, which) -> {
                    if (listener != null) listener.onPositive();
                })
                .setNegativeButton(negative, (dialog, which) -> {
                    if (listener != null) listener.onNegative();
                })
                .create();
    }
}
