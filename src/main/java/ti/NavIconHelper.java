/*
 * Picks the weather item's icon: the drawable ic_nav_weather when no usable icon is configured,
 * otherwise the configured icon through NavTopHelper.
 */
package ti;

import android.widget.ImageView;

import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.main.NavTopHelper;
import com.dravator.basic.main.R;

/** The top bar's weather item: its configured icon, else the plain weather icon. */
public final class NavIconHelper {
    private NavIconHelper() {
    }

    public static void loadDefaultWeather(ImageView target) {
        target.setImageResource(R.drawable.ic_nav_weather);
    }

    public static void loadWeather(ImageView target, NavListBean icon) {
        // A null bean, a null icon or the literal "ignore" all count as no configured icon.
        if (icon == null || icon.getIcon() == null || "ignore".equals(icon.getIcon())) loadDefaultWeather(target);
        else NavTopHelper.loadNavIcon(target, icon.getIcon(), true, false);
    }
}
