package net.dravator.uisdk.share.imageselector;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Message dialogs of the image chooser. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * A title, a message and one button (its string resource) that closes the dialog; tag names the fragment
     * (null: "message"), the listener (may be null) hears the close, and a second (closing) button shows unless its string resource is -1.
     */
    public static void showMessageDialog(FragmentManager manager, String tag, Runnable onClose, String title,
            String message, int buttonRes, int negativeRes) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("button", buttonRes);
        args.putInt("negative", negativeRes);
        dialog.setArguments(args);
        dialog.onClose = onClose;
        dialog.show(manager, tag != null ? tag : "message");
    }

    public static class MessageDialog extends DialogFragment {
        Runnable onClose;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setTitle(args.getString("title"))
                    .setMessage(args.getString("message"))
                    .setPositiveButton(args.getInt("button"), (d, w) -> {
                        if (onClose != null) {
                            onClose.run();
                        }
                    });
            if (args.getInt("negative") != -1) {
                builder.setNegativeButton(args.getInt("negative"), null);
            }
            return builder.create();
        }
    }
}
