/*
 * Keeps one shared loading dialog: show() replaces any earlier one, and it closes when its screen
 * is destroyed, when dismiss() is called, or on back.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** The one "loading" spinner shown over a screen while it waits. */
public final class LoadingDialog {
    /**
     * The dialog on screen now; each show() replaces it.
     */
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show(Context context) {
        // Closes any earlier spinner first, so only one shows.
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(true);
        Dialog shown = dialog;
        // A screen that closes while its spinner shows takes the spinner with it.
        LifecycleEventObserver onScreenDestroy = (owner, event) -> {
            // Shows A, then B: destroying A's screen leaves B alone, as dialog is no longer the
            // one shown there.
            if (event == Lifecycle.Event.ON_DESTROY && dialog == shown) dismiss();
        };
        Lifecycle lifecycle = context instanceof LifecycleOwner ? ((LifecycleOwner) context).getLifecycle() : null;
        if (lifecycle != null) lifecycle.addObserver(onScreenDestroy);
        dialog.setOnDismissListener(d -> {
            // A's dismiss listener may run after B is stored, so it clears the field only if it
            // still holds A.
            if (dialog == d) dialog = null;
            if (lifecycle != null) lifecycle.removeObserver(onScreenDestroy);
        });
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
