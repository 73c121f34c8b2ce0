/*
 * Draws a bar under chosen rows of a RecyclerView: getItemOffsets reserves size pixels below each
 * row that drawn() accepts, and onDraw paints a rectangle in that strip for each attached child
 * that drawn() accepts, so both use the same test. The Builder turns resource ids into the pixel
 * values.
 */
package com.dravator.xinhuasdk.smartrefresh.itemdivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** A line of the given size and colour under each row (but the last unless asked), inset by the margin. */
open class LineDividerDecoration(private val size: Int, color: Int, private val margin: Int,
                                 private val showLast: Boolean) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * With 5 items, positions 0 to 3 pass and position 4 fails unless showLast; with no adapter
     * the count is 0, so no position passes.
     */
    private fun drawn(view: View, parent: RecyclerView) =
        showLast || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (drawn(view, parent)) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (drawn(child, parent)) {
                // Spans the list's width less its padding and margin on each side, from the
                // child's bottom down size pixels.
                c.drawRect((parent.paddingLeft + margin).toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight - margin).toFloat(), (child.bottom + size).toFloat(), paint)
            }
        }
    }

    open class Builder(private val context: Context?) {
        protected var size = 1
        protected var color = 0
        protected var margin = 0
        protected var showLast = false
        /**
         * Each resource setter needs a non-null context; unset, size stays 1 px, colour 0 and
         * margin 0.
         */
        fun sizeRes(res: Int) = apply { size = context!!.resources.getDimensionPixelSize(res) }
        fun colorRes(res: Int) = apply { color = ContextCompat.getColor(context!!, res) }
        fun marginRes(res: Int) = apply { margin = context!!.resources.getDimensionPixelSize(res) }
        fun showLastDivider() = apply { showLast = true }
        open fun build() = LineDividerDecoration(size, color, margin, showLast)
    }
}
