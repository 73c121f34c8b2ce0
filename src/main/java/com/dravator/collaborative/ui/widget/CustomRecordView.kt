/*
 * A RecordView subclass whose three constructors and three recording callbacks all delegate
 * straight to the superclass, so it behaves like RecordView while giving a place to override how
 * recording starts, ends and hits its maximum time.
 */
package com.dravator.collaborative.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.netease.yunxin.kit.chatkit.ui.view.input.RecordView

class CustomRecordView : RecordView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun startRecord() {
        super.startRecord()
    }

    override fun endRecord() {
        super.endRecord()
    }

    override fun recordReachMaxTime(time: Int) {
        super.recordReachMaxTime(time)
    }
}
