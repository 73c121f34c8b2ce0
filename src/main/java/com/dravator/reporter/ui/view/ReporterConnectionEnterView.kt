/*
 * Inflates an entry layout into this LinearLayout and reports taps on it through one optional join
 * listener. Every constructor calls initView, so the click handler is wired however the view is
 * built.
 */
package com.dravator.reporter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dravator.reporter.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ReporterConnectionEnterView : LinearLayout {
    interface JoinConnectionListener {
        fun onJoin()
    }

    private var joinConnectionListener: JoinConnectionListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    fun initView(context: Context) {
        // With this as the root, inflate attaches the layout and returns this view, so the handler
        // covers the whole view.
        val contentView = View.inflate(context, R.layout.reporter_connection_view_enter, this)
        contentView.onClick {
            // A tap before setJoinConnectionListener is called is ignored, since the listener is
            // read only when the tap happens.
            joinConnectionListener?.onJoin()
        }
    }

    fun setJoinConnectionListener(listener: JoinConnectionListener) {
        joinConnectionListener = listener
    }
}
