/*
 * Stand-in for Anko's click helper (org.jetbrains.anko:anko-sdk27-coroutines, not served): the handler runs on the
 * click, on the main thread.
 */
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { handler(it) }
}
