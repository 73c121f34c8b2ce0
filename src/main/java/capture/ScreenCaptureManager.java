package capture;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity that screen capture returns to (the call screen), held weakly. */
public final class ScreenCaptureManager {
    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public void bind(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

}
