package net.dravator.uisdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches what can end howling: a headset plugged in puts the call's sound in the ear (earCTVoice 1) away from
 * the mic; unplugged gives 0. The echo delay is not measured here (0).
 */
public class EchoDetector {
    public interface Listener {
        void onEchoChanged(int earCTVoice, int echoDelay);
    }

    private Listener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onEchoChanged(intent.getIntExtra("state", 0), 0);
            }
        }
    };

    public void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(receiver);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
