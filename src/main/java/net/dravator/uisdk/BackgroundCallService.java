/*
 * Keeps a call alive as a started service that shows a silent notification, which opens
 * XyCallActivity when tapped. onCreate fetches the notification manager and posts the
 * notification, and onDestroy removes it, so it lasts as long as the service. On API 26 and up it
 * first creates a channel with lights, vibration and sound off and uses startForeground. On older
 * versions it posts a plain notification with notify. Posting and removal use the same id, 20. The
 * service cannot be bound.
 */
package net.dravator.uisdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.UUID;

import net.dravator.xiaoyu.R;

import utils.ResourceHelper;

public class BackgroundCallService extends Service {
    /**
     * Assigned in onCreate; null before then.
     */
    public NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before startForegroundNotification, because both the channel creation and
        // the pre-26 notify path use it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public String ensureNotificationChannel() {
        String appName = ResourceHelper.getAppName(this);
        // Notification channels exist from API 26 on; older versions skip channel creation, and
        // the builder does not use a channel id there.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "";
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    getString(R.string.str_app_communication),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(String.format(getString(R.string.str_app_running), appName));
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            // Together with the null sound, a zero-length vibration pattern keeps the channel
            // silent.
            notificationChannel.setVibrationPattern(new long[]{0L});
            notificationChannel.setSound(null, null);


            notificationManager.createNotificationChannel(notificationChannel);
            return channelId;
        }
        return "";
    }

    public Notification buildNotification(Context context) {
        String appName = ResourceHelper.getAppName(context);
        int appIconId = ResourceHelper.getAppIconId(context);
        Intent intent = new Intent(context, XyCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is derived from a random UUID, so each built notification gets its own
        // PendingIntent. FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                UUID.randomUUID().hashCode(),
                intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel is ensured on every build. PRIORITY_MAX ranks the notification on versions
        // without channels, while the null sound and zero vibration keep it quiet there too.
        return new NotificationCompat.Builder(context, ensureNotificationChannel())
                .setSmallIcon(appIconId)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(null)
                .setVibrate(new long[]{0L})
                .setContentTitle(appName)
                .setContentText(String.format(getString(R.string.str_app_running), appName))
                .setContentIntent(pendingIntent).build();
    }

    public final void stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification that startForeground posted.
            stopForeground(true);
        } else {
            // Below O the notification was posted with notify, so it is cancelled by the same id.
            notificationManager.cancel(20);
        }
    }

    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(20, buildNotification(getApplicationContext()));
        } else {
            notificationManager.notify(20, buildNotification(getApplicationContext()));
        }

    }
}
