/*
 * Shows short toasts through the application context, so callers need no activity. All three
 * methods end in show(String), and null or empty text is ignored.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravator.basic.common.base.BaseApplication;

/** Short toasts; an empty text shows nothing. */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(BaseApplication.instance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }
}
