/*
 * Shows a dialog whose title and text travel in its arguments Bundle. The builder collects the two
 * strings, newInstance stores them under "title" and "content", and onCreateView reads them back
 * into a vertical stack of three text views. The last of those views dismisses the dialog when
 * tapped.
 */
package com.dravator.basic.subscribe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A notice with a title and a text, closed by its button. */
class PromptDialogFragment : DialogFragment() {
    class DialogBuilder {
        var title: String? = null
        var content: String? = null

        fun setTitle(title: String?) = apply { this.title = title }

        fun setContent(content: String?) = apply { this.content = content }
    }

    companion object {
        @JvmStatic
        fun newInstance(builder: DialogBuilder) = PromptDialogFragment().apply {
            // Keeping the texts in arguments rather than in fields means they survive when the
            // system recreates the fragment.
            arguments = Bundle().apply {
                putString("title", builder.title)
                putString("content", builder.content)
            }
        }
    }

    fun show(manager: FragmentManager) = show(manager, "PromptDialogFragment")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The padding is in raw pixels, not dp, so it shrinks on denser screens.
            setPadding(48, 36, 48, 24)
            addView(TextView(context).apply { text = arguments?.getString("title"); textSize = 17f })
            addView(TextView(context).apply { text = arguments?.getString("content") })
            addView(TextView(context).apply {
                text = "知道了"
                setPadding(0, 36, 0, 12)
                setOnClickListener { dismiss() }
            })
        }
}
