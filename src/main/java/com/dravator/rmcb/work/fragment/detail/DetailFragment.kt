package com.dravator.rmcb.work.fragment.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dravator.rmcb.work.network.response.ManuscriptDetailResult

/** A manuscript's body on the detail page, given the detail as the argument "detail". */
abstract class DetailFragment : Fragment() {
    val detail: ManuscriptDetailResult
        get() = requireArguments().getSerializable("detail") as ManuscriptDetailResult

    companion object {
        fun <F : DetailFragment> F.withDetail(detail: ManuscriptDetailResult): F =
            apply { arguments = Bundle().apply { putSerializable("detail", detail) } }
    }
}
