/*
 * Builds its layout in code: a TitleBar, a search box, and a content frame filling the rest that
 * holds a ManuscriptListFragment for the channel's id. Pressing the keyboard's action key posts
 * the search text as a SearchKeyEvent on BroadcastEventBus rather than calling the fragment. The
 * title bar's right text takes the fragment out of batch mode, and showOrHideRightBtn lets other
 * code toggle that text.
 */
package com.dravator.rmcb.work.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dravator.basic.core.widget.TitleBar
import com.dravator.basic.dao.model.events.BroadcastEventBus
import com.dravator.rmcb.R
import com.dravator.rmcb.work.fragment.ManuscriptListFragment
import com.dravator.rmcb.work.network.response.ChannelBean
import event.SearchKeyEvent

/**
 * The central manuscript library of the channel passed as "channel": a search box above the
 * channel's manuscript list. In batch mode the title bar offers to leave it.
 */
class CentralManuscriptLibraryActivity : AppCompatActivity() {
    lateinit var titleBar: TitleBar
    private lateinit var listFragment: ManuscriptListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The channel extra may be absent; the title then gets null and the fragment gets an empty
        // channel id through orEmpty.
        val channel = intent.getSerializableExtra("channel") as ChannelBean?
        titleBar = TitleBar(this)
        titleBar.setTitle(channel?.name)
        titleBar.setLeftButton(0, R.drawable.ic_back_black) { finish() }
        titleBar.setRightText("取消") { listFragment.setBatchMode(false) }
        val search = EditText(this).apply {
            // Views built in code need fixed ids for the system to save and restore their state,
            // and fl_content lets the fragment be found again after a recreate.
            id = R.id.searchEdt
            hint = "搜索"
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Runs for any editor action id and posts even an empty query; returning true marks
            // the action as handled.
            setOnEditorActionListener { v, _, _ ->
                BroadcastEventBus.postEvent(SearchKeyEvent(v.text.toString()))
                true
            }
        }
        val container = FrameLayout(this).apply { id = R.id.fl_content }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(search)
            // Width -1 is MATCH_PARENT, and height 0 with weight 1 gives the list all the height
            // left below the title bar and search box.
            addView(container, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        // After a recreate the fragment manager has already restored the fragment into fl_content,
        // so it is reused; only on a first start is a new one added, and commitNow attaches it
        // before onCreate returns.
        listFragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? ManuscriptListFragment
            ?: ManuscriptListFragment.newInstance("0", channel?.id.orEmpty()).also {
                supportFragmentManager.beginTransaction().add(R.id.fl_content, it).commitNow()
            }
    }

    fun showOrHideRightBtn(show: Boolean) {
        titleBar.rightText.visibility = if (show) View.VISIBLE else View.GONE
    }
}
