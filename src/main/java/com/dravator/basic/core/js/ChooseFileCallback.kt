/*
 * Receives the files copied by FileCopyHelper, wraps them in a JsChooseFile and evaluates the
 * resulting callback script in the fragment tied to the pending call, so the page gets the chosen
 * files.
 */
package com.dravator.basic.core.js

import com.dravator.basic.common.http.bean.JsMediaFile
import com.dravator.basic.dao.model.others.jsbridge.JsChooseFile
import net.dravator.jssdk.JsCallback2
import file.FileCopyHelper

class ChooseFileCallback(
    private val callback: XhJsCallback2,
    private val jsCallback: JsCallback2
) :
    FileCopyHelper.CopyCallback {
    override fun onFilesCopied(copiedFiles: List<JsMediaFile>) {
        XhJsCallback2.getFragment(callback).evaluateJavascript(
            jsCallback.getCallbackJsAction(
                JsChooseFile(
                    copiedFiles
                )
            )
        )
    }
}
