/*
 * Renders the manuscript's HTML body, detail.manus.content, as styled text inside a scroll view,
 * taking the detail from the arguments that withDetail sets.
 */
package com.dravator.rmcb.work.fragment.detail

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.dravator.rmcb.work.network.response.ManuscriptDetailResult

/** An article's summary and rich text. */
class TextDetailFragment : DetailFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(requireContext()).apply {
            addView(TextView(context).apply {
                // Compact mode puts single line breaks between block elements; with no image
                // getter passed, img tags don't load their pictures.
                text = Html.fromHtml(detail.manus.content, Html.FROM_HTML_MODE_COMPACT)
            })
        }

    companion object {
        @JvmStatic
        fun newInstance(detail: ManuscriptDetailResult) = TextDetailFragment().withDetail(detail)
    }
}
