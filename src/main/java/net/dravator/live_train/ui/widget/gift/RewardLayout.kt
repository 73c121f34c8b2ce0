package net.dravator.live_train.ui.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The column that shows the received gifts of a live, here a plain LinearLayout.
 */
class RewardLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
