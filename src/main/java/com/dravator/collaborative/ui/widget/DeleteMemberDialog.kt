/*
 * A confirmation dialog fragment for removing a member. The caller registers an OnDeleteListener,
 * the confirm button notifies it and then closes the dialog, and cancel only closes it. In onStart
 * the dialog window gets a transparent background and is centred at a fixed width.
 */
package com.dravator.collaborative.ui.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import util.DensityUtil
import com.dravator.collaborative.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 删除成员弹窗
 */
class DeleteMemberDialog : DialogFragment() {
    /**
     * Stays null until setOnDeleteListener is called, and confirm then only dismisses without a
     * callback.
     */
    private var listener: OnDeleteListener? = null

    fun setOnDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.collaborative_dialog_delete_member, container)
        view.findViewById<View>(R.id.btn_confirm).onClick {
            // The listener runs before dismiss, so the callback fires while the fragment is still
            // shown.
            listener?.onDelete()
            dismiss()
        }
        view.findViewById<View>(R.id.btn_cancel).onClick {
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.layoutParams
            //获取对话框当前的参数值
            val lp: WindowManager.LayoutParams? = window.attributes
            if (lp != null) {
                lp.gravity = Gravity.CENTER
                //设置对话框的宽度为300dp
                lp.width = DensityUtil.dpToPx(300f)
                window.attributes = lp
            }
        }
    }

    interface OnDeleteListener {
        fun onDelete()
    }
}
