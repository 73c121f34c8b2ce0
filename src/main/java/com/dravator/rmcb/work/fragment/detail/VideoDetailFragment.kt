/*
 * Video manuscripts reuse AttachListFragment's description and attachment rows; newInstance hands
 * the detail over through withDetail.
 */
package com.dravator.rmcb.work.fragment.detail

import com.dravator.rmcb.work.network.response.ManuscriptDetailResult

/** The attachments of a video manuscript. */
class VideoDetailFragment : AttachListFragment() {
    companion object {
        @JvmStatic
        fun newInstance(detail: ManuscriptDetailResult) = VideoDetailFragment().withDetail(detail)
    }
}
