package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the given horizontal and vertical space (px) around each item; a subclass may give each item's own
 * offsets in getOffsets.
 */
open class SpaceItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    constructor(space: Int) : this(space, space)

    constructor() : this(0, 0)

    /** The offsets (px) of the item at itemPosition. */
    open fun getOffsets(itemPosition: Int, parent: RecyclerView): Offsets {
        val offsets = OffsetsBuilder()
        offsets.left = horizontal / 2
        offsets.right = horizontal / 2
        offsets.top = vertical / 2
        offsets.bottom = vertical / 2
        return offsets
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val offsets = getOffsets(parent.getChildAdapterPosition(view), parent)
        outRect.set(offsets.left, offsets.top, offsets.right, offsets.bottom)
    }

    open class Offsets {
        @JvmField var left = 0
        @JvmField var top = 0
        @JvmField var right = 0
        @JvmField var bottom = 0
    }

    class OffsetsBuilder : Offsets()
}
