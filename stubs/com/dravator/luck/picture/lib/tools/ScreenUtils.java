/* Stand-in for the PictureSelector fork's screen helper (see PictureSelector): the screen's width in pixels. */
package com.dravator.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
