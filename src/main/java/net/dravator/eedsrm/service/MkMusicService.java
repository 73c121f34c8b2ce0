/*
 * Background service that sets up playback. onCreate initialises the player, media session and
 * notification singletons with this service as their context. A started intent carrying the stop
 * action ends playback and removes the notification. Bound clients get the service object itself
 * through MusicBinder.
 */
package net.dravator.eedsrm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import music.MusicNotificationHelper;
import music.MusicPlayerManager;
import music.MusicSessionHelper;

/**
 * 后台音乐服务
 */
public class MkMusicService extends Service {

    /**
     * Returns the enclosing instance, so a client in the same process can call stopPlayback
     * directly after binding.
     */
    public class MusicBinder extends Binder {
        public MkMusicService getService() { return MkMusicService.this; }
    }

    @Override
    public IBinder onBind(Intent intent) { return new MusicBinder(); }

    @Override
    public void onCreate() {
        super.onCreate();
        MusicPlayerManager.getInstance().init(this);
        MusicSessionHelper.getInstance().init(this);
        MusicNotificationHelper.getInstance().init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which is skipped here.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "net.dravator.eedsrm.ACTION_STOP":
                    stopPlayback();
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    public final void stopPlayback() {
        MusicPlayerManager.getInstance().stop();
        MusicNotificationHelper.getInstance().cancel();
    }
}
