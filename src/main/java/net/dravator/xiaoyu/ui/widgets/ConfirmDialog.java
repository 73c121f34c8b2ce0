/*
 * Shows a themed dialog from confirm_dialog_layout with an optional title, an optional message and
 * two buttons. The constructor builds and wires the views at once, so setTexts and setCallback can
 * be called at any time after construction. Each button first reports to whatever callback is set
 * at click time and then dismisses the dialog.
 */
package net.dravator.xiaoyu.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.xiaoyu.R;

public class ConfirmDialog extends Dialog {
    public Context context;
    public LinearLayout rootLayout;
    public TextView titleView,cancelButton,sureButton,contentView;
    public View bottomLine;
    public DialogType dialogType = DialogType.REMIND;
    public ConfirmCallback callback;

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public ConfirmDialog(Context context) {
        // Uses the user_default_dialog style as the default theme.
        this(context, R.style.user_default_dialog);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    /**
     * Runs from the constructor, before any callback can be set. The listeners read the callback
     * field only when a click happens, so a callback set later still gets the clicks.
     */
    public final void initViews() {
        Window window = getWindow();
        window.setContentView(R.layout.confirm_dialog_layout);
        rootLayout = (LinearLayout) window.findViewById(R.id.ll_root);
        titleView = window.findViewById(R.id.tvTitle);
        cancelButton = window.findViewById(R.id.cancelTV);
        sureButton = window.findViewById(R.id.sureTV);
        contentView = window.findViewById(R.id.tvContent);
        bottomLine = window.findViewById(R.id.lineBottom);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed; the click then only closes the dialog.
                if (callback != null) {
                    callback.onCancel();
                }
                // The dialog is dismissed after the callback, so the callback runs while the
                // dialog is still showing.
                dismiss();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * Title and content are hidden when null or empty. The button labels fall back to the cancel
     * and sure string resources only when null, so an empty label such as "" is set as-is and the
     * button shows no text.
     */
    public void setTexts(String title, String content, String sure, String nagative) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        if (nagative == null) {
            nagative = getContext().getString(R.string.cancel);
        }
        cancelButton.setText(nagative);

        if (sure == null) {
            sure = getContext().getString(R.string.sure);
        }
        sureButton.setText(sure);
    }

    public enum DialogType {
        WARNING, REMIND
    }

    /**
     * Within this class, onConfirm is called only from the sure button and onCancel only from the
     * cancel button.
     */
    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }
}
