package com.dravator.rmcb.work.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.dravator.rmcb.work.activity.CreateManuscriptActivity

/**
 * The article body's editor: a web page (assets/rmcb_editor.html) that fills itself from setNode(html) and answers
 * getNode() by calling the page's host, which hands the body and its plain text to the activity's getContent.
 */
class CreateManusFragment : Fragment() {
    lateinit var webView: WebView
    private var content = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(this, "editorHost")
        webView.loadUrl("file:///android_asset/rmcb_editor.html")
        return webView
    }

    /** The page's answer to getNode(). */
    @JavascriptInterface
    fun getContent(content: String, txt: String) {
        webView.post {
            this.content = content
            (activity as? CreateManuscriptActivity)?.getContent(content, txt)
        }
    }

    /** The files (pictures, videos) that the body shows, by address. */
    fun getFileArrList(): List<String> = Regex("src=\"([^\"]+)\"").findAll(content).map { it.groupValues[1] }.toList()

    companion object {
        fun newInstance(id: String, bizType: Int) = CreateManusFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
                putInt("bizType", bizType)
            }
        }
    }
}
