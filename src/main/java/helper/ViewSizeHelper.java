/*
 * Reads the screen width in pixels, subtracts the margin and derives the height from the ratio;
 * setImageRatio passes its integer margin on to setViewRatio.
 */
package helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Sizes a view to a width:height ratio ("16:9") over the screen width less margin px; type 1 is the ratio form. */
public final class ViewSizeHelper {
    private static final ViewSizeHelper INSTANCE = new ViewSizeHelper();

    public static ViewSizeHelper getInstance() {
        return INSTANCE;
    }

    public void setViewRatio(Context context, View view, int type, String ratio, float margin) {
        // A null view or any type other than 1 leaves the layout untouched.
        if (view == null || type != 1) return;
        String[] parts = ratio.split(":");
        int width = context.getResources().getDisplayMetrics().widthPixels - (int) margin;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view whose layout params were never set gets new ones.
        if (params == null) params = new ViewGroup.LayoutParams(width, 0);
        params.width = width;
        // Height is the width times the second part over the first: a width of 1080 with "16:9"
        // gives 1080 * 9 / 16, truncated to 607 px.
        params.height = (int) (width * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]));
        view.setLayoutParams(params);
    }

    public void setImageRatio(Context context, ImageView view, int type, String ratio, int margin) {
        setViewRatio(context, view, type, ratio, margin);
    }
}
