package com.dravator.xinhuasdk.smartrefresh.itemdivider

import android.content.Context

/** A line between the rows of a vertical list. */
class HorizontalDividerDecoration(size: Int, color: Int, margin: Int, showLast: Boolean) :
    LineDividerDecoration(size, color, margin, showLast) {

    class Builder(context: Context?) : LineDividerDecoration.Builder(context) {
        override fun build() = HorizontalDividerDecoration(size, color, margin, showLast)
    }
}
