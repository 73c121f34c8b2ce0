/*
 * Dialog listener that starts the account flow through AccountLauncher with the held context on
 * confirm, and does nothing on input or cancel.
 */
package com.dravator.basic.core.js

import android.content.Context
import wp.BackDialog
import account.AccountLauncher

class ConfirmClickListener(val context: Context) : BackDialog.BackDialogListener {
    override fun onContentInput(content: String?) {
    }

    override fun onConfirmClick() {
        AccountLauncher.getInstance().start(context)
    }

    override fun onCancelClick() {
    }
}
