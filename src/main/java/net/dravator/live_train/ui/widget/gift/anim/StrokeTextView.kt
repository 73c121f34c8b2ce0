/*
 * Subclasses TextView without adding any drawing. Its three constructors only pass their arguments
 * to TextView, so it can be built in code or inflated from XML.
 */
package net.dravator.live_train.ui.widget.gift.anim

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The outlined gift-count text, here a plain TextView.
 */
class StrokeTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
