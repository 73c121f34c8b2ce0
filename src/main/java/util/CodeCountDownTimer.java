package util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The "get code" button's countdown: while it runs the button is off and shows the seconds left instead of its icon. */
public class CodeCountDownTimer extends CountDownTimer {
    private final RelativeLayout button;
    private final ImageView icon;
    private final TextView seconds;

    public CodeCountDownTimer(long millisInFuture, long interval, RelativeLayout button, ImageView icon, TextView seconds) {
        super(millisInFuture, interval);
        this.button = button;
        this.icon = icon;
        this.seconds = seconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        icon.setVisibility(View.GONE);
        seconds.setVisibility(View.VISIBLE);
        seconds.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        icon.setVisibility(View.VISIBLE);
        seconds.setVisibility(View.GONE);
    }
}
