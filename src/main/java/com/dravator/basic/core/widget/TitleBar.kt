package com.dravator.basic.core.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

/** The title row of a titled page: a left button, the title and a right button (each hidden until set). */
class TitleBar(context: Context) : LinearLayout(context) {
    val leftBtn = ImageButton(context).apply { visibility = View.GONE; setBackgroundColor(0) }
    val titleView = TextView(context).apply { textSize = 17f; gravity = Gravity.CENTER }
    val rightBtn = ImageButton(context).apply { visibility = View.GONE; setBackgroundColor(0) }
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
        setButton(leftBtn, drawableRes, listener)

    /** A text button when textRes is given, else an icon. */
    fun setRightButton(textRes: Int, drawableRes: Int, listener: (View) -> Unit) = if (textRes != 0) {
        setRightText(context.getString(textRes), listener)
        rightText.visibility = View.VISIBLE
    } else setButton(rightBtn, drawableRes, listener)

    fun setRightText(text: CharSequence?, listener: (View) -> Unit) {
        rightText.text = text
        rightText.setOnClickListener(listener)
    }

    private fun setButton(button: ImageButton, drawableRes: Int, listener: (View) -> Unit) {
        button.setImageResource(drawableRes)
        button.setOnClickListener(listener)
        button.visibility = View.VISIBLE
    }
}
