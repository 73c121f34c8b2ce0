/*
 * Stacks a track layer under a horizontally clipped theme-colour layer and tags them background
 * and progress so that a ProgressBar drives the clip level.
 */
package ti;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

/** A page-load progress bar in the theme colour over a light track. */
public final class ProgressDrawableUtils {
    private ProgressDrawableUtils() {
    }

    public static Drawable getProgressDrawable(Context context) {
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.parseColor("#EEEEEE")),
                new ClipDrawable(new ColorDrawable(AppThemeInstance.getInstance().getThemeColor()), Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        // The theme colour is read once at creation, so an existing drawable keeps the colour it
        // was made with.
        return layers;
    }
}
