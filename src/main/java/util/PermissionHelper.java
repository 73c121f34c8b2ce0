/*
 * Asks for a runtime permission on behalf of an activity and reports one yes/no answer to a
 * Callback. Each public request method picks a permission and passes it to request. If every
 * permission is already held, or the activity has no result registry, request answers at once.
 * Otherwise it registers a one-shot launcher under a fresh key, shows the system prompt, and
 * unregisters before answering.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * The call screen's runtime permission requests: the answer comes to the callback at once when the permissions
 * are held, else after the system prompt.
 */
public final class PermissionHelper {
    public interface Callback {
        void onResult(boolean granted);
    }

    /**
     * Suffix for each registry key, bumped per prompt so that successive requests register under
     * different keys.
     */
    private static int nextKey;

    private PermissionHelper() {
    }

    public static void requestAudio(Activity activity, Callback callback) {
        request(activity, callback, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestCamera(Activity activity, Callback callback) {
        request(activity, callback, Manifest.permission.CAMERA);
    }

    /**
     * API 33 and later ask for READ_MEDIA_IMAGES; earlier versions ask for READ_EXTERNAL_STORAGE.
     */
    public static void requestStorage(Activity activity, Callback callback) {
        request(activity, callback, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** This helper shows no dialog of its own; the system prompt closes by itself. */
    public static void dismissPermissionDialog(Activity activity) {
    }

    private static void request(Activity activity, Callback callback, String... permissions) {
        boolean held = true;
        for (String permission : permissions) {
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // An activity that is not a ComponentActivity has no result registry, so it gets the
        // current held state, which is false on this path, without a prompt.
        if (held || !(activity instanceof ComponentActivity)) {
            callback.onResult(held);
            return;
        }
        // The launcher is kept in a one-element array so the lambda can reach a launcher that
        // register only returns after the lambda is built.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission-helper-" + nextKey++, new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // Unregistering after the single answer frees the key, so launchers don't pile
                    // up in the registry.
                    launcher[0].unregister();
                    // Granted only if the map is non-empty and no permission was refused; a
                    // cancelled prompt yields an empty map and therefore false.
                    callback.onResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions);
    }
}
