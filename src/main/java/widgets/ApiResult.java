package widgets;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

/** A page's last touch once its data is in: in the "gray" mode (days of mourning) the view is drawn in grey. */
public final class ApiResult {
    private ApiResult() {
    }

    public static void process(View view) {
        if (view == null || !AppThemeInstance.getInstance().isModeOn("gray")) return;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
