package wp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

/** A confirm dialog: a text with confirm and cancel buttons. */
public final class BackDialog {
    private BackDialog() {
    }

    public interface BackDialogListener {
        void onContentInput(String str);

        void onCancelClick();

        void onConfirmClick();
    }

    public static class BackDialogBuilder {
        private final Activity activity;
        private final TextView content;
        private String confirmText;
        private String cancelText;
        private BackDialogListener listener;
        private boolean cancelable;

        public BackDialogBuilder(Activity activity) {
            this.activity = activity;
            this.content = new TextView(activity);
        }

        public BackDialogBuilder setContent(String text) {
            content.setText(text);
            return this;
        }

        public BackDialogBuilder setContentPadding(int left, int top, int right, int bottom) {
            content.setPadding(left, top, right, bottom);
            return this;
        }

        public BackDialogBuilder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public BackDialogBuilder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public BackDialogBuilder setDialogListener(BackDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public BackDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog build() {
            return new AlertDialog.Builder(activity).setView(content).setCancelable(cancelable)
                    .setPositiveButton(confirmText, (dialog, which) -> listener.onConfirmClick())
                    .setNegativeButton(cancelText, (dialog, which) -> listener.onCancelClick())
                    .create();
        }
    }
}
