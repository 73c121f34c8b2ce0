/*
 * Pauses the shared MusicPlayerManager for every broadcast delivered here; the intent's action is
 * not checked, so the registration decides which events reach it.
 */
package net.dravator.eedsrm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import music.MusicPlayerManager;

public class MkNoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { MusicPlayerManager.getInstance().pause(); }
}
