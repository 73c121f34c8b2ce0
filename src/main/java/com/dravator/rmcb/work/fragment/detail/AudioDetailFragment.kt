/*
 * Audio manuscripts get AttachListFragment's description and attachment rows unchanged;
 * newInstance stores the detail as the fragment's argument through withDetail.
 */
package com.dravator.rmcb.work.fragment.detail

import com.dravator.rmcb.work.network.response.ManuscriptDetailResult

/** The attachments of an audio manuscript. */
class AudioDetailFragment : AttachListFragment() {
    companion object {
        @JvmStatic
        fun newInstance(detail: ManuscriptDetailResult) = AudioDetailFragment().withDetail(detail)
    }
}
