package net.dravator.uisdk.view.floatmic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.xiaoyu.R;

import event.CallEventListener;

/**
 * The small mic state shown while the call's toolbar is hidden (layout layout_float_mic_state): the mic level,
 * muted, or the hand-up state while the host controls speaking. A tap asks the call screen to toggle the mic
 * (action 33), or to go on with the hand state (action 232).
 */
public class FloatMicView extends RelativeLayout {
    private final ImageView micImage;
    private final TextView tip;
    private Activity activity;
    private CallEventListener actionListener;
    private boolean handMode;

    public FloatMicView(Context context) {
        this(context, null);
    }

    public FloatMicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_float_mic_state, this, true);
        micImage = findViewById(R.id.image_float_audio);
        tip = findViewById(R.id.tv_tip_port);
        setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onUserAction(handMode ? 232 : 33, null);
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActionListener(CallEventListener listener) {
        actionListener = listener;
    }

    /** Shown or hidden; outside the hand states the icon and the word follow the mute state, as the toolbar's. */
    public void updateMicState(boolean show, boolean muted) {
        setVisibility(show ? VISIBLE : GONE);
        if (!handMode) {
            micImage.setImageResource(muted ? R.drawable.ic_toolbar_mic_muted : R.drawable.audio_mute_toobar_style);
            tip.setText(muted ? R.string.str_cancle_mute : R.string.button_text_mute);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /** level: the mic button's drawable level, 3000..8000. */
    public void setLevel(int level, boolean muted) {
        if (!muted && micImage.getDrawable() != null) {
            micImage.getDrawable().setLevel(level);
        }
    }

    /** The hand states while the host controls speaking: hand up offered, hand raised, speaking. */
    public void setMicState(boolean handUp, boolean handDown, boolean endSpeech) {
        handMode = handUp || handDown || endSpeech;
        if (handUp) {
            micImage.setImageResource(R.drawable.ic_toolbar_hand_up);
            tip.setText(R.string.button_text_handup);
        } else if (handDown) {
            micImage.setImageResource(R.drawable.ic_toolbar_handdown);
            tip.setText(R.string.button_text_handdown);
        } else if (endSpeech) {
            micImage.setImageResource(R.drawable.audio_mute_toobar_style);
            tip.setText(R.string.button_text_mute);
        }
    }

    public void reset() {
        handMode = false;
        tip.setText("");
        micImage.setImageResource(R.drawable.audio_mute_toobar_style);
    }
}
