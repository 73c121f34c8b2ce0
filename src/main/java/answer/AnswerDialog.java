/*
 * Builds plain Dialogs through open, which sets the layout, fills the title, content and button
 * text, tracks the dialog in OPEN and shows it. showAnswer adds an optional countdown that updates
 * once a second and closes the dialog when it runs out, and wires the action and close buttons to
 * the callback. showResult shows styled content with a button that only dismisses. dismissAll
 * cancels the current countdown and dismisses every tracked dialog.
 */
package answer;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import net.dravator.xiaoyu.R;

import java.util.ArrayList;
import java.util.List;

import util.TimeFormatter;

/**
 * The vote, quiz and sign-in notices of a meeting: a start notice with its time left and an action (layout
 * dialog_alert_sign), and an end notice (dialog_alert_sign_result). Only the latest ones stay open.
 */
public final class AnswerDialog {
    public interface Callback {
        void onAction();

        void close();
    }

    /**
     * Every dialog shown through open and not yet dismissed. Each one removes itself in its
     * dismiss listener.
     */
    private static final List<Dialog> OPEN = new ArrayList<>();
    /**
     * Refers only to the latest countdown. A newer showAnswer replaces the reference, while an
     * older countdown keeps running until its own dialog closes.
     */
    private static CountDownTimer timer;

    private AnswerDialog() {
    }

    public static void dismissAll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        for (Dialog dialog : OPEN) {
            dialog.dismiss();
        }
        // Empties the tracking list at once, so later calls start from nothing.
        OPEN.clear();
    }

    /** leftMs: the time left to answer, counted down; 0 shows no count. */
    public static void showAnswer(Activity activity, String title, String content, String leftTime, long leftMs,
            String sure, Callback callback) {
        Dialog dialog = open(activity, R.layout.dialog_alert_sign, title, content, sure);
        TextView left = dialog.findViewById(R.id.sign_time_left);
        // With leftMs 0 or below, no timer is made and the count line is hidden, so the dialog
        // stays open until it is dismissed.
        if (leftMs > 0) {
            CountDownTimer countDown = new CountDownTimer(leftMs, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 65 500 ms left gives 65 seconds after integer division. That value
                    // is formatted by TimeFormatter and shown after the leftTime label and a
                    // space.
                    left.setText(leftTime + " " + TimeFormatter.formatDuration(millisUntilFinished / 1000L));
                }

                @Override
                public void onFinish() {
                    // Running out closes the dialog without calling either callback method.
                    dialog.dismiss();
                }
            }.start();
            timer = countDown;
            // This replaces the listener set in open, so it repeats OPEN.remove. It also stops
            // this countdown, and clears timer only when no newer countdown has taken its place.
            dialog.setOnDismissListener(d -> {
                OPEN.remove(dialog);
                countDown.cancel();
                if (timer == countDown) {
                    timer = null;
                }
            });
        } else {
            left.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, on both the action and the close
            // button.
            dialog.dismiss();
            callback.onAction();
        });
        dialog.findViewById(R.id.icon_close).setOnClickListener(v -> {
            dialog.dismiss();
            callback.close();
        });
    }

    public static void showResult(Activity activity, String title, String endUtcTime, SpannableString content,
            String sure) {
        // content is given to open as null and then set here from the SpannableString, so its
        // spans are kept.
        Dialog dialog = open(activity, R.layout.dialog_alert_sign_result, title, null, sure);
        ((TextView) dialog.findViewById(R.id.content)).setText(content);
        // The result notice hides the countdown line and starts no timer.
        dialog.findViewById(R.id.sign_time_left).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> dialog.dismiss());
    }

    private static Dialog open(Activity activity, int layout, String title, String content, String sure) {
        Dialog dialog = new Dialog(activity);
        // setContentView must come first, because the findViewById calls below search the
        // installed content.
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.content)).setText(content);
        ((TextView) dialog.findViewById(R.id.btn_sure)).setText(sure);
        // This is the default cleanup; showAnswer replaces it when it starts a countdown.
        dialog.setOnDismissListener(d -> OPEN.remove(dialog));
        OPEN.add(dialog);
        // The dialog is already showing when it is returned, so callers wire their buttons on a
        // visible dialog.
        dialog.show();
        return dialog;
    }
}
