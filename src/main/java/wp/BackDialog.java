/*
 * Builds a confirm AlertDialog through a fluent builder. The builder creates its title and content
 * TextViews at once and styles them as calls arrive. Button texts, the listener, the cancel flags,
 * the button color and the dismiss listener stay in fields until build applies them all to a new
 * dialog. Many setters are aliases of others, so either naming style ends in the same field or
 * view.
 */
package wp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/** A confirm dialog: a text with confirm and cancel buttons. */
public final class BackDialog extends AlertDialog {
    /**
     * Private, so dialogs come only from the builder's build.
     */
    private BackDialog(Context context) {
        super(context);
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface BackDialogListener {
        void onContentInput(String str);

        void onCancelClick();

        void onConfirmClick();
    }

    public static class BackDialogBuilder {
        private final Activity activity;
        private final TextView content;
        private final TextView title;
        private String confirmText;
        private String cancelText;
        private BackDialogListener listener;
        private boolean cancelable;
        /**
         * Starts true while cancelable starts false; build passes both to the dialog.
         */
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * Boxed, so null means no color was chosen and build leaves the buttons' default color.
         */
        private Integer buttonColor;

        public BackDialogBuilder(Activity activity) {
            this.activity = activity;
            this.content = new TextView(activity);
            this.title = new TextView(activity);
        }

        /**
         * Takes a string resource id; setTitle takes the text itself.
         */
        public BackDialogBuilder title(int text) {
            title.setText(text);
            return this;
        }

        public BackDialogBuilder titleSize(int sp) {
            title.setTextSize(sp);
            return this;
        }

        public BackDialogBuilder message(int text) {
            // Resolves the resource id with the activity, then goes through setContent just as the
            // String forms do.
            return setContent(activity.getString(text));
        }

        public BackDialogBuilder message(String text) {
            return setContent(text);
        }

        public BackDialogBuilder messageSize(int sp) {
            content.setTextSize(sp);
            return this;
        }

        public BackDialogBuilder padding(int left, int top, int right, int bottom) {
            // The title gets the same left, top and right padding but no bottom padding, so the
            // bottom gap is left to the content.
            title.setPadding(left, top, right, 0);
            return setContentPadding(left, top, right, bottom);
        }

        public BackDialogBuilder confirmText(int text) {
            return setConfirmText(activity.getString(text));
        }

        public BackDialogBuilder cancelText(int text) {
            return setCancelText(activity.getString(text));
        }

        public BackDialogBuilder listener(BackDialogListener listener) {
            return setDialogListener(listener);
        }

        public BackDialogBuilder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public BackDialogBuilder canceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        /** The buttons always close the dialog. */
        public BackDialogBuilder dismissOnConfirm(boolean dismiss) {
            return this;
        }

        public BackDialogBuilder setContent(String text) {
            content.setText(text);
            return this;
        }

        public BackDialogBuilder setTipText(String text) {
            return setContent(text);
        }

        public BackDialogBuilder setListener(BackDialogListener listener) {
            return setDialogListener(listener);
        }

        public BackDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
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

        public BackDialogBuilder setTitle(String text) {
            title.setText(text);
            return this;
        }

        public BackDialogBuilder setTitleSize(int sp) {
            return titleSize(sp);
        }

        public BackDialogBuilder setTitleColor(int color) {
            title.setTextColor(color);
            return this;
        }

        public BackDialogBuilder setMessage(String text) {
            return setContent(text);
        }

        public BackDialogBuilder setContentSize(int sp) {
            return messageSize(sp);
        }

        public BackDialogBuilder setContentColor(int color) {
            content.setTextColor(color);
            return this;
        }

        public BackDialogBuilder setPadding(int left, int top, int right, int bottom) {
            return padding(left, top, right, bottom);
        }

        public BackDialogBuilder setPositiveText(String text) {
            return setConfirmText(text);
        }

        public BackDialogBuilder setButtonColor(int color) {
            buttonColor = color;
            return this;
        }

        public BackDialog build() {
            BackDialog dialog = new BackDialog(activity);
            // The content TextView the builder styled becomes the dialog body.
            dialog.setView(content);
            // The title view is used only when it has text, so a dialog built without a title call
            // shows no title area.
            if (title.length() > 0) dialog.setCustomTitle(title);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Each button calls the listener if one is set; with no listener, a click just closes
            // the dialog.
            dialog.setButton(BUTTON_POSITIVE, confirmText, (d, which) -> {
                if (listener != null) listener.onConfirmClick();
            });
            dialog.setButton(BUTTON_NEGATIVE, cancelText, (d, which) -> {
                if (listener != null) listener.onCancelClick();
            });
            // The buttons can be fetched only once the dialog is shown, so the color is applied in
            // the show listener rather than here.
            if (buttonColor != null) dialog.setOnShowListener(d -> {
                dialog.getButton(BUTTON_POSITIVE).setTextColor(buttonColor);
                dialog.getButton(BUTTON_NEGATIVE).setTextColor(buttonColor);
            });
            // Always set, so when no dismiss listener was given this passes null.
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }
    }
}
