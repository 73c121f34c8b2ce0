/*
 * Shows a one-button notice with a text and a close icon. Both the button and the icon dismiss the
 * dialog and then tell an optional Listener which view was tapped. The Builder writes the text and
 * the button label straight into a new instance's fields, and build() applies cancelability.
 * setListener is called on the built dialog. All of this must happen before the view is created,
 * because onCreateView reads the fields once.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.dravator.xiaoyu.R;

/** A one-button notice (layout fragment_single_button_dialog), e.g. that the host turned the camera off. */
public class MuteTipDialog extends DialogFragment {
    /**
     * Each callback runs after dismiss() has been called and receives the view that was tapped.
     */
    public interface Listener {
        void onConfirm(Button confirm);

        void onClose(ImageView close);
    }

    private String content;
    private String buttonText;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_button_dialog, container, false);
        ((TextView) view.findViewById(R.id.dialog_content_tv)).setText(content);
        Button confirm = view.findViewById(R.id.dialog_primary_button);
        ImageView close = view.findViewById(R.id.dialog_close_iv);
        confirm.setText(buttonText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(confirm);
            }
        });
        close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClose(close);
            }
        });
        return view;
    }

    public static class Builder {
        private final MuteTipDialog dialog = new MuteTipDialog();
        /**
         * Defaults to true, so back press and outside taps cancel unless changed; only build()
         * hands the value to the fragment.
         */
        private boolean cancelable = true;

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setButtonText(String text) {
            dialog.buttonText = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Returns the same instance on every call, so one Builder yields one dialog.
         */
        public MuteTipDialog build() {
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
