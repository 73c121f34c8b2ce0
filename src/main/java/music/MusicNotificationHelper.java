/*
 * A singleton that init ties to the music service. init creates a low-importance channel and
 * subscribes to the player manager. After that, each song change, start and pause posts the one
 * notification again under a fixed id, while progress and buffering events are ignored. show reads
 * the current song and play state from the player manager each time, so the notification follows
 * it.
 */
package music;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.activity.MkMusicActivity;
import net.dravator.eedsrm.bean.MkMusicInfoBean;
import net.dravator.eedsrm.service.MkMusicService;

import player.OnPlayerEventListener;

/** The music service's notification: the song, a tap opens the player screen, its action stops the music. */
public final class MusicNotificationHelper implements OnPlayerEventListener {
    private static final MusicNotificationHelper INSTANCE = new MusicNotificationHelper();
    private static final int NOTIFICATION_ID = 0x111;
    private static final String CHANNEL = "mk_music";
    private NotificationManager notificationManager;
    private Service service;

    public static MusicNotificationHelper getInstance() {
        return INSTANCE;
    }

    public void init(Service service) {
        this.service = service;
        notificationManager = service.getSystemService(NotificationManager.class);
        // Creating a channel that already exists does not add another, so init can run again.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL, service.getString(R.string.mk_music_channel), NotificationManager.IMPORTANCE_LOW));
        // The player manager skips a listener that is already added, so a repeated init does not
        // double the updates.
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
    }

    private void show() {
        MkMusicInfoBean music = MusicPlayerManager.getInstance().getPlayMusic();
        // When no song is loaded, no notification is posted or updated.
        if (music == null) return;
        // The extra marks the screen as opened from the notification. SINGLE_TOP reuses the screen
        // when it is already on top, and NEW_TASK lets a service context start an activity.
        Intent open = new Intent(service, MkMusicActivity.class).putExtra("net.dravator.eedsrm.notification", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent stop = new Intent(service, MkMusicService.class).setAction("net.dravator.eedsrm.ACTION_STOP");
        // The notification is ongoing only while playing, so a paused song's notification can be
        // swiped away. Request codes 0 and 1 keep the two pending intents apart, and
        // UPDATE_CURRENT refreshes the open intent's extras.
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(R.mipmap.mk_default_cover)
                .setContentTitle(music.getName())
                .setContentText(music.getSingerName())
                .setOngoing(MusicPlayerManager.getInstance().isPlaying())
                .setContentIntent(PendingIntent.getActivity(service, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(0, service.getString(R.string.mk_music_stop), PendingIntent.getService(service, 1, stop, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    public void cancel() {
        // Guards against a cancel made before init.
        if (notificationManager != null) notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public void onChange(MkMusicInfoBean music) {
        show();
    }

    @Override
    public void onPlayerStart() {
        show();
    }

    @Override
    public void onPlayerPause() {
        show();
    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
