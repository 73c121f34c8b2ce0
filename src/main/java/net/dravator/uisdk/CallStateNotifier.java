/*
 * Relays phone call states from the system broadcast to one listener. register and unregister must
 * be called as a pair on the same context with the receiver below. The listener can be set or
 * replaced at any time, and a null listener silences callbacks without unregistering.
 */
package net.dravator.uisdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/** Tells the call screen of the phone's own calls: ringing (1), off-hook (2), and the end of a call. */
public class CallStateNotifier {
    public interface CallStateListener {
        void onPhoneCallStart(int phoneState);

        void onPhoneCallStop();
    }

    private CallStateListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // A broadcast is dropped when there is no listener or no state extra. Any state other
            // than the three below is also ignored.
            if (listener == null || state == null) {
                return;
            }
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                // The listener receives TelephonyManager's int call-state constant, not the
                // extra's string value.
                listener.onPhoneCallStart(TelephonyManager.CALL_STATE_RINGING);
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                listener.onPhoneCallStart(TelephonyManager.CALL_STATE_OFFHOOK);
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                listener.onPhoneCallStop();
            }
        }
    };

    public void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    public void unregister(Context context) {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered on
        // this context.
        context.unregisterReceiver(receiver);
    }

    public void setListener(CallStateListener listener) {
        this.listener = listener;
    }
}
