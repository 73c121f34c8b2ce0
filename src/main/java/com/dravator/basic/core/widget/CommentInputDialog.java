/*
 * Builds a bottom-anchored comment box in code: a weighted text field beside a send button;
 * sending trims the text, ignores empty input, passes it to the listener and closes the dialog.
 */
package com.dravator.basic.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A comment box at the bottom of the screen: a text field with the hint and a send button. */
public class CommentInputDialog extends Dialog {
    public interface OnSendListener {
        void onSend(CommentInputDialog dialog, String text);
    }

    private final EditText input;
    private OnSendListener onSendListener;

    public CommentInputDialog(Context context, String hint) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        input = new EditText(context);
        input.setHint(hint);
        // Width 0 with weight 1 lets the field take all the width the button leaves.
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Blank or whitespace-only text neither calls the listener nor closes the dialog.
            if (TextUtils.isEmpty(text)) return;
            if (onSendListener != null) onSendListener.onSend(this, text);
            dismiss();
        });
        layout.addView(send);
        // The no-title feature has to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }


    public void setOnSendListener(OnSendListener listener) {
        onSendListener = listener;
    }

    public void showDialog() {
        show();
        // The window's gravity and size are set after show, making it full width at the bottom of
        // the screen.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
