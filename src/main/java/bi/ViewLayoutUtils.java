package bi;

import android.view.View;
import android.view.ViewGroup;

/** A view's size once it is laid out, and its margins. */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    public interface OnSizeListener {
        void onSize(int width, int height);
    }

    /** Tells listener the view's size after its next layout. */
    public static void observeSize(View view, OnSizeListener listener) {
        view.post(() -> listener.onSize(view.getWidth(), view.getHeight()));
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
