package com.dravator.basic.core.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravator.basic.common.widget.WordImageButton
import com.dravator.basic.core.R

/**
 * The title row of a titled page: a left button, the title and a right button (each hidden until set). An icon button
 * shows its word under its icon: the left one's is "back" unless the page gives one.
 */
class TitleBar(context: Context) : LinearLayout(context) {
    private val pad = (12 * resources.displayMetrics.density).toInt()
    val leftBtn = WordImageButton(context).apply { visibility = View.GONE; setPadding(pad, pad, pad, pad) }
    val titleView = TextView(context).apply { textSize = 17f; gravity = Gravity.CENTER }
    val rightBtn = WordImageButton(context).apply { visibility = View.GONE; setPadding(pad, pad, pad, pad) }
    val rightText = TextView(context).apply { visibility = View.GONE; textSize = 15f }
    /** The line under the bar, where the page places it. */
    val viewDivider = View(context).apply { setBackgroundColor(0xFFE0E0E0.toInt()) }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(leftBtn)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightText)
        addView(rightBtn)
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setTitle(textRes: Int) = setTitle(context.getString(textRes))

    fun setTitleBarBackgroundColor(color: Int) = setBackgroundColor(color)

    fun setLeftButton(textRes: Int, drawableRes: Int, listener: (View) -> Unit) =
        setButton(leftBtn, if (textRes != 0) textRes else R.string.title_bar_back, drawableRes, listener)

    /** A text button when only textRes is given, else an icon with textRes as its word. */
    fun setRightButton(textRes: Int, drawableRes: Int, listener: (View) -> Unit) = if (drawableRes == 0) {
        setRightText(context.getString(textRes), listener)
        rightText.visibility = View.VISIBLE
    } else setButton(rightBtn, textRes, drawableRes, listener)

    fun setRightText(text: CharSequence?, listener: (View) -> Unit) {
        rightText.text = text
        rightText.setOnClickListener(listener)
    }

    private fun setButton(button: WordImageButton, textRes: Int, drawableRes: Int, listener: (View) -> Unit) {
        button.setImageResource(drawableRes)
        button.contentDescription = if (textRes != 0) context.getString(textRes) else null
        button.setOnClickListener(listener)
        button.visibility = View.VISIBLE
    }
}
