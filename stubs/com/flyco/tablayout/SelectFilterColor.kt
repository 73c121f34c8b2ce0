/*
 * Stand-in for the patched FlycoTabLayout's CommonTabLayout.setSelectFilterColor (the served 3.0.0 has no such
 * member): the selected tab's icon is tinted with the colour, the others are left as they are.
 */
package com.flyco.tablayout

import android.graphics.PorterDuff

fun CommonTabLayout.setSelectFilterColor(color: Int) {
    viewTreeObserver.addOnGlobalLayoutListener {
        for (i in 0 until tabCount) {
            val icon = getIconView(i) ?: continue
            if (i == currentTab) icon.setColorFilter(color, PorterDuff.Mode.SRC_IN) else icon.clearColorFilter()
        }
    }
}
