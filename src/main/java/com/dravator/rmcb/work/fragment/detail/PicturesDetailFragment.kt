/*
 * Picture manuscripts reuse AttachListFragment's rows, listing each picture by name or path;
 * newInstance stores the detail through withDetail.
 */
package com.dravator.rmcb.work.fragment.detail

import com.dravator.rmcb.work.network.response.ManuscriptDetailResult

/** The pictures of an atlas manuscript. */
class PicturesDetailFragment : AttachListFragment() {
    companion object {
        @JvmStatic
        fun newInstance(detail: ManuscriptDetailResult) = PicturesDetailFragment().withDetail(detail)
    }
}
