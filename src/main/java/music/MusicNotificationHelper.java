package music;

import android.app.NotificationManager;
import android.app.Service;

/** The music service's notification. */
public final class MusicNotificationHelper {
    private static final MusicNotificationHelper INSTANCE = new MusicNotificationHelper();
    private static final int NOTIFICATION_ID = 0x111;
    private NotificationManager notificationManager;

    public static MusicNotificationHelper getInstance() {
        return INSTANCE;
    }

    public void init(Service service) {
        notificationManager = service.getSystemService(NotificationManager.class);
    }

    public void cancel() {
        if (notificationManager != null) notificationManager.cancel(NOTIFICATION_ID);
    }
}
