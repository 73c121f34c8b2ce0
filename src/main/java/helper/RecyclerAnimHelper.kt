package helper

import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/** Scrolls a horizontal strip slowly on its own (a step every frame) until stopped; a strip that can't scroll on stays. */
object RecyclerAnimHelper {
    private const val STEP_PX = 1
    private const val FRAME_MS = 16L
    private val steps = WeakHashMap<RecyclerView, Runnable>()

    fun startAnim(recyclerView: RecyclerView) {
        stopAnim(recyclerView)
        val step = object : Runnable {
            override fun run() {
                if (recyclerView.canScrollHorizontally(1)) {
                    recyclerView.scrollBy(STEP_PX, 0)
                    recyclerView.postDelayed(this, FRAME_MS)
                }
            }
        }
        steps[recyclerView] = step
        recyclerView.postDelayed(step, FRAME_MS)
    }

    fun stopAnim(recyclerView: RecyclerView) {
        steps.remove(recyclerView)?.let { recyclerView.removeCallbacks(it) }
    }
}
