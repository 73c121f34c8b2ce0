/*
 * Builds its view in code, with no layout file: a vertical LinearLayout of TextViews, the
 * description first, then one per attachment. The detail comes from the arguments stored by
 * withDetail, so requireArguments throws if the fragment was made without them.
 */
package com.dravator.rmcb.work.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** A media manuscript's summary and its attachments (name or path), in order. */
abstract class AttachListFragment : DetailFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = detail.manus.description })
            // An empty name falls back to the path: name "" and path "a/b.mp3" show "a/b.mp3".
            detail.manus.manuscriptAttachesList.forEach { attach ->
                addView(TextView(context).apply { text = attach.name.ifEmpty { attach.path } })
            }
        }
}
