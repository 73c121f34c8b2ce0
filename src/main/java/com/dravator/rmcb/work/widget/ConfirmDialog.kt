/*
 * Lays out a dialog in code: a title, a message, then a row with cancel before confirm. One
 * listener field receives the clicks, so setOnDialogClickListener replaces whatever a constructor
 * set. A null context throws at construction.
 */
package com.dravator.rmcb.work.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/** A question with a confirm and a cancel button; confirming closes it, cancelling is left to the listener. */
class ConfirmDialog(context: Context?) : Dialog(context!!) {
    private val titleView = TextView(context).apply { textSize = 17f }
    private val messageView = TextView(context).apply { textSize = 15f }
    private val confirmView = TextView(context).apply { setPadding(40, 30, 40, 30) }
    private val cancelView = TextView(context).apply { setPadding(40, 30, 40, 30) }
    private var listener: OnDialogClickListener? = null

    interface OnDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 40, 40, 20)
            addView(titleView)
            addView(messageView)
            addView(LinearLayout(context).apply {
                addView(cancelView)
                addView(confirmView)
            })
        })
        // The dialog closes before onConfirm runs, so the listener acts on an already dismissed
        // dialog.
        confirmView.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        // In the single-argument form, cancelling only calls the listener; the dialog stays open
        // unless the listener dismisses it.
        cancelView.setOnClickListener { listener?.onCancel() }
    }

    /** The question alone, with the buttons' words; either button closes it. */
    constructor(context: Context?, message: String?, cancel: String?, confirm: String?, listener: OnDialogClickListener) : this(context) {
        // The arguments come in message, cancel, confirm order and are reordered into setContent's
        // confirm-then-cancel order; the title is null, so it is hidden.
        setContent(null, message, confirm, cancel)
        this.listener = listener
        // Replaces the cancel click set in init so that this form also closes on cancel; it reads
        // the field, so a listener set later still gets the call.
        cancelView.setOnClickListener {
            dismiss()
            this.listener?.onCancel()
        }
    }

    fun getTitleView() = titleView

    fun getMessageView() = messageView

    fun setContent(title: String?, message: String?, confirm: String?, cancel: String?) {
        titleView.text = title
        // A null or empty title is hidden with GONE, so it takes no space; a null message or
        // button text just shows blank.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = message
        confirmView.text = confirm
        cancelView.text = cancel
    }

    fun setData(title: String?, message: String?, confirm: String?, cancel: String?) =
        setContent(title, message, confirm, cancel)

    /**
     * Each argument is a colour resource id resolved through the dialog's context; an id that
     * doesn't exist throws Resources.NotFoundException.
     */
    fun setTextColors(titleColor: Int, messageColor: Int, confirmColor: Int, cancelColor: Int) {
        titleView.setTextColor(ContextCompat.getColor(context, titleColor))
        messageView.setTextColor(ContextCompat.getColor(context, messageColor))
        confirmView.setTextColor(ContextCompat.getColor(context, confirmColor))
        cancelView.setTextColor(ContextCompat.getColor(context, cancelColor))
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        this.listener = listener
    }
}
