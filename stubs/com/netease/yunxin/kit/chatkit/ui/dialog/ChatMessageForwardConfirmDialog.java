/*
 * Stand-in for the NetEase UIKit's forward confirmation (IM service SDK, not served): shows the sender of the
 * message and the number of targets from its arguments; confirming calls the callback.
 */
package com.netease.yunxin.kit.chatkit.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ChatMessageForwardConfirmDialog extends DialogFragment {
    public interface ForwardCallback {
        void onConfirm();
    }

    private ForwardCallback callback;

    public void setCallback(ForwardCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        java.util.List<String> targets = args.getStringArrayList("forwardSessionList");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("forwardMessage"))
                .setMessage(String.valueOf(targets == null ? 0 : targets.size()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) callback.onConfirm();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
