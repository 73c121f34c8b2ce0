/*
 * Wraps an AlertDialog around the view_alertdialog layout: builder() inflates the layout and
 * creates the dialog, and the setters then fill its texts and buttons, so builder() must come
 * before every other call.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.dravator.xiaoyu.R;

/** A confirm alert (layout view_alertdialog): title, message, confirm and cancel, each closing it. */
public class ExitWhiteboardDialog {
    private final Context context;
    private AlertDialog dialog;
    private View view;

    public ExitWhiteboardDialog(Context context) {
        this.context = context;
    }

    public ExitWhiteboardDialog builder() {
        // No parent is passed, so the layout's root layout params are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        // The layout is the whole content, with no AlertDialog title or buttons.
        dialog = new AlertDialog.Builder(context).setView(view).create();
        return this;
    }

    public ExitWhiteboardDialog setTitle(String title) {
        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        return this;
    }

    public ExitWhiteboardDialog setContent(String content) {
        ((TextView) view.findViewById(R.id.txt_msg)).setText(content);
        return this;
    }

    public ExitWhiteboardDialog setConfirm(String text, View.OnClickListener listener) {
        bind(R.id.btn_pos, text, listener);
        return this;
    }

    public ExitWhiteboardDialog setCancel(String text, View.OnClickListener listener) {
        bind(R.id.btn_neg, text, listener);
        return this;
    }

    private void bind(int id, String text, View.OnClickListener listener) {
        TextView button = view.findViewById(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            // Closes the dialog first, then passes the click on.
            dialog.dismiss();
            listener.onClick(v);
        });
    }

    public ExitWhiteboardDialog setCancelable(boolean cancelable) {
        // Controls whether back or a touch outside closes the dialog.
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
