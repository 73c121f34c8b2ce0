package ratioimage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

/** Sizes an image view to a "w:h" ratio over the screen width less the list's side margins (dp). */
public final class RatioImageLoader {
    private static final RatioImageLoader INSTANCE = new RatioImageLoader();

    public static RatioImageLoader getInstance() {
        return INSTANCE;
    }

    /** columns: how many such images share the row. */
    public void applyRatio(Context context, View view, int columns, String ratio, int marginDp) {
        String[] parts = ratio.split(":");
        int width = (context.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(marginDp)) / columns;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = (int) (width * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]));
        view.setLayoutParams(params);
    }
}
