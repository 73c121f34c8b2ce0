/*
 * Dialog listener that copies the held text to the clipboard on confirm and ignores input and
 * cancel.
 */
package com.dravator.basic.core.js

import com.blankj.utilcode.util.ClipboardUtils
import wp.BackDialog

class ClipboardConfirmListener(val text: String) : BackDialog.BackDialogListener {
    override fun onContentInput(content: String?) = Unit

    override fun onConfirmClick() {
        ClipboardUtils.copyText(text)
    }

    override fun onCancelClick() = Unit
}
