/* Stand-in for the NetEase UIKit's forward target chooser (IM service SDK, not served): a person or a team. */
package com.netease.yunxin.kit.chatkit.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ChatMessageForwardSelectDialog extends DialogFragment {
    public interface ForwardTypeSelectedCallback {
        void onP2PSelected();

        void onTeamSelected();
    }

    private ForwardTypeSelectedCallback callback;

    public void setSelectedCallback(ForwardTypeSelectedCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new String[]{"P2P", "Team"}, (dialog, which) -> {
                    if (callback == null) return;
                    if (which == 0) callback.onP2PSelected();
                    else callback.onTeamSelected();
                })
                .create();
    }
}
