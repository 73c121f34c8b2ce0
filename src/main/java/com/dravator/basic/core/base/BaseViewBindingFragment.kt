package com.dravator.basic.core.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

/** A binding page that reads its arguments (initBundle) before its views (initWidget) and data (initData). */
abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseTitleFragment<VB>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBundle(arguments)
        super.onViewCreated(view, savedInstanceState)
    }

    open fun initBundle(bundle: Bundle?) {}
}
