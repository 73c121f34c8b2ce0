/*
 * Foreground service that owns the screen capture of a share: on start it posts a low-importance
 * notification, enters the foreground and, when the intent carries an OK result, turns it into a
 * MediaProjection kept in a static field. Destroying the service stops the capture and clears the
 * field.
 */
package net.dravator.uisdk.share.screen;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import net.dravator.xiaoyu.R;

import utils.ResourceHelper;

/**
 * Holds the screen capture of a screen share in a foreground service, as the system requires: started with the
 * capture permission's result ("resultCode", "data"), stopped when the share ends.
 */
public class RecordService extends Service {
    private static final String CHANNEL = "screen_share";
    /**
     * Static so callers reach the capture through getMediaProjection without binding; it is null
     * before a successful start and after onDestroy.
     */
    private static MediaProjection mediaProjection;

    public static MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.str_share), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(ResourceHelper.getAppIconId(this))
                .setContentTitle(getString(R.string.str_share))
                .build();
        // The service must already be in the foreground when the capture is created from the
        // permission result, so this comes first.
        startForeground(21, notification);
        // A missing intent or a result other than RESULT_OK leaves any earlier capture in place.
        if (intent != null && intent.getIntExtra("resultCode", 0) == Activity.RESULT_OK) {
            MediaProjectionManager projectionManager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK,
                    intent.getParcelableExtra("data"));
        }
        // Not sticky: a service the system kills is not recreated, as the permission result cannot
        // be replayed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
