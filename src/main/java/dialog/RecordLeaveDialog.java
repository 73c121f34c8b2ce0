/*
 * Asks how to leave a recorded meeting through three text buttons and a close icon. Each button
 * dismisses the dialog and then calls the matching Listener method with its own view. The close
 * icon only dismisses and makes no callback. The Builder writes the title, the three labels and
 * the outside-touch flag into a new instance's fields, and setListener is called on the built
 * dialog. onCreateView and onStart read these fields when the dialog appears.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.dravator.xiaoyu.R;

/** Leaving a meeting that records (layout fragment_record_dialog): keep recording and leave, stop and leave, stay. */
public class RecordLeaveDialog extends DialogFragment {
    /**
     * Each callback gets the TextView that was tapped, after dismiss() has been called.
     */
    public interface Listener {
        void onKeepRecordingLeave(TextView view);

        void onCancel(TextView view);

        void onStopRecordingLeave(TextView view);
    }

    private String title;
    private String keepText;
    private String stopText;
    private String cancelText;
    /**
     * false unless the Builder sets it, so by default a tap outside does not close the dialog;
     * back press is not governed by this flag.
     */
    private boolean outsideCancelable;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_dialog, container, false);
        ((TextView) view.findViewById(R.id.dialog_title_tv)).setText(title);
        TextView keep = view.findViewById(R.id.dialog_primary_button);
        TextView stop = view.findViewById(R.id.tv_stop_leave);
        TextView cancel = view.findViewById(R.id.tv_not_leave);
        keep.setText(keepText);
        stop.setText(stopText);
        cancel.setText(cancelText);
        keep.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onKeepRecordingLeave(keep);
            }
        });
        stop.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onStopRecordingLeave(stop);
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(cancel);
            }
        });
        // Closing with the icon gives the listener no call, unlike the cancel button, which
        // reports onCancel.
        view.findViewById(R.id.icon_close).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Applied in onStart because the Dialog exists only after it has been created; getDialog() is
     * null when the fragment is shown embedded rather than as a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(outsideCancelable);
        }
    }

    public static class Builder {
        private final RecordLeaveDialog dialog = new RecordLeaveDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setKeepRecordingText(String text) {
            dialog.keepText = text;
            return this;
        }

        public Builder setStopRecordingText(String text) {
            dialog.stopText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setOutsideCancelable(boolean cancelable) {
            dialog.outsideCancelable = cancelable;
            return this;
        }

        public RecordLeaveDialog build() {
            return dialog;
        }
    }
}
