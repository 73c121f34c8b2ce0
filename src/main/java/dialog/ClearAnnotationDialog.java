/*
 * A two-button confirm dialog whose title, message and button texts are set through its Builder
 * before show(); onCreateView puts those texts into the layout and wires each button to the
 * Listener.
 */
package dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import net.dravator.xiaoyu.R;

/** Confirm or cancel (layout fragment_double_button_dialog), e.g. clearing all annotation lines. */
public class ClearAnnotationDialog extends DialogFragment {
    /**
     * Each callback receives the button that was pressed.
     */
    public interface Listener {
        void onConfirm(Button confirm);

        void onCancel(Button cancel);
    }

    private String tag;
    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    private Listener listener;

    public void setButtonListener(Listener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        // Skips a second show while this instance is already added, for example on a double tap.
        if (!isAdded()) {
            // The activity must be a FragmentActivity, or the cast throws.
            show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Null texts leave the views blank.
        View view = inflater.inflate(R.layout.fragment_double_button_dialog, container, false);
        ((TextView) view.findViewById(R.id.dialog_title_tv)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_content_tv)).setText(content);
        Button confirm = view.findViewById(R.id.dialog_primary_button);
        Button cancel = view.findViewById(R.id.dialog_second_button);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(v -> {
            // Closes the dialog before the listener runs, so the listener can open another dialog.
            dismiss();
            if (listener != null) {
                listener.onConfirm(confirm);
            }
        });
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(cancel);
            }
        });
        return view;
    }

    /**
     * Wraps one dialog instance: each setter writes its field directly, and build() returns that
     * same instance each time it is called.
     */
    public static class Builder {
        private final ClearAnnotationDialog dialog = new ClearAnnotationDialog();

        public Builder setTag(String tag) {
            dialog.tag = tag;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setConfirm(String text) {
            dialog.confirmText = text;
            return this;
        }

        public Builder setCancel(String text) {
            dialog.cancelText = text;
            return this;
        }

        public ClearAnnotationDialog build() {
            return dialog;
        }
    }
}
