package decoration

import androidx.recyclerview.widget.RecyclerView

/** Offsets that a subclass gives each item by its position. */
abstract class OffsetDecoration : SpaceItemDecoration() {
    abstract fun getItemOffsets(position: Int, parent: RecyclerView): Offsets

    override fun getOffsets(itemPosition: Int, parent: RecyclerView): Offsets = getItemOffsets(itemPosition, parent)

    class OffsetsImpl : Offsets()
}
