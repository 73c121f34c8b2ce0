/*
 * Counts down a send-code button: each tick disables the TextView and writes the seconds left into
 * the resend string, and the finish re-enables it with the send label. Nothing runs until the
 * caller calls start(), which CountDownTimer provides.
 */
package bi;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dravator.basic.main.R;

/** The send-code countdown: the view shows the seconds left and takes no tap until the end. */
public class SendCodeTimer extends CountDownTimer {
    /**
     * Used only to format the resend string resource with the seconds value.
     */
    private final Activity activity;
    private final TextView view;

    public SendCodeTimer(Activity activity, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows as 59.
        view.setText(activity.getString(R.string.string_code_resend_in, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(R.string.string_send_code);
    }
}
