/*
 * Hosts a WebFragment for a routed URL and reports page visits. ARouter fills the URL, page info
 * and judge flag before the base onCreate runs, and onCreate posts count and integral events and
 * adds a shortcut when a content id exists. On every resume and pause, the activity reports the
 * page-info name at once. About 100 ms later it resolves the URL through PageReporter, or falls
 * back to reportPage, which uses the page name or else the title the page sent. Activity results
 * go to the share SDK and the web fragment.
 */
package com.dravator.basic.core.o2o

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.umeng.socialize.UMShareAPI
import com.dravator.basic.core.R
import com.dravator.basic.dao.model.events.AddCountEvent
import com.dravator.basic.dao.model.events.AddIntegralEvent
import com.dravator.client.ui.activity.AbsClientActivity
import com.dravator.client.ui.fragment.AbsBaseFragment
import com.dravator.client.ui.listener.OnReceiveWebTitleListener
import com.dravator.module_uar.bean.param.PageInfoBean
import statistics.LeaderStatistics
import event.EventBusHelper
import shortcut.ShortcutHelper
import web.WebFragment
import report.PageReporter

@Route(path = "/core/activity/O2OClientActivity")
open class O2OClientActivity : AbsClientActivity(), OnReceiveWebTitleListener {

    @Autowired(name = "KEY_O2O_URL")
    @JvmField
    var url: String? = null

    @Autowired(name = "page_info")
    @JvmField
    var pageInfo: PageInfoBean? = null
    var webTitle: String? = null
    var titleReceived = false

    @Autowired(name = "KEY_JUDGE")
    @JvmField
    var judgeFlag = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so url, pageInfo and judgeFlag already hold their routed
        // values during base-class setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        val pi = pageInfo
        // Events and the shortcut need a non-empty content id; with no page info nothing is
        // posted.
        if (pi != null && !TextUtils.isEmpty(pi.getContentId())) {
            EventBusHelper.getDefault()
                .post(AddCountEvent(pi.getContentId(), pi.getContentType(), 0))
            EventBusHelper.getDefault().post(
                AddIntegralEvent(pi.getContentId(), pi.getContentType(), 0)
            )
            ShortcutHelper.addShortcut(this, pi.getContentId())
        }
    }

    override fun addClientFragment() {
        val clientFragment: AbsBaseFragment =
            WebFragment.newInstance(url, judgeFlag)
        clientFragment.setOnReceiveWebTitleListener(object :
            OnReceiveWebTitleListener {
            // Each received title is stored and triggers a visible report, but when page info has
            // a page name that name is reported instead.
            override fun onReceiveTitle(receivedTitle: String?) {
                webTitle = receivedTitle
                reportPage(true)
            }
        })
        add(clientFragment)
    }

    // Reports by the page name if known, otherwise by the title received from the web page.
    private fun reportPage(visible: Boolean) {
        val pi = pageInfo
        if (pi != null && !TextUtils.isEmpty(pi.getPageName())) {
            val cat = pi.getPageName()
            PageReporter.getInstance().report(cat, visible)
        } else {
            titleReceived = true
            // An empty title reports nothing, as before the page has sent one.
            if (!TextUtils.isEmpty(webTitle)) {
                PageReporter.getInstance().report(this.webTitle, visible)
            }
        }
    }

    override fun setTitleBar() {
        super.setTitleBar()

        ivBack?.apply {
            setImageResource(R.drawable.ic_left_back_black)
            // With 5 dp as the unit, the back icon gets 10 dp of padding on the left and 5 dp on
            // the other sides.
            val padding = SizeUtils.dp2px(5f)
            setPadding(padding * 2, padding, padding, padding)
        }
    }

    override fun onPause() {
        super.onPause()
        val wfBean = pageInfo
        if (wfBean != null) {
            if (!TextUtils.isEmpty(wfBean.getContentId())) {
                LeaderStatistics.getInstance().report(
                    false,
                    wfBean.getContentId(), wfBean.getPageName(), wfBean.getPageType(), wfBean.getChannelId(), null
                )
            }
            // This runs whether or not a content id exists, and the delayed report below follows
            // it, so with page info a pause yields both reports.
            PageReporter.getInstance().report(wfBean.getPageName(), false)
        }
        reportPageDelayed(false)
    }

    fun reportPageDelayed(visible: Boolean) {
        // Posting to the title bar defers the report by 100 ms on the main thread, and visible is
        // captured so the later run reports the state that scheduled it.
        flTitleBar.postDelayed(
            object : Runnable {
                override fun run() {
                    val o2oUrl = getO2oUrl()
                    if (!TextUtils.isEmpty(o2oUrl)) {
                        PageReporter.getInstance().resolve(o2oUrl) {
                            // A null resolution falls back to the page-name or title report.
                            if (null == it) {
                                O2OClientActivity@ this@O2OClientActivity.reportPage(
                                    visible
                                )
                            } else {
                                PageReporter.getInstance().reportResolved(it, visible)
                            }
                        }
                    } else {
                        O2OClientActivity@ this@O2OClientActivity.reportPage(visible)
                    }
                }
            }, 100
        )
    }

    override fun onResume() {
        super.onResume()
        val wfBean = pageInfo
        if (wfBean != null) {
            if (!TextUtils.isEmpty(wfBean.getContentId())) {
                LeaderStatistics.getInstance().report(
                    true,
                    wfBean.getContentId(), wfBean.getPageName(), wfBean.getPageType(), wfBean.getChannelId(), null
                )
            }
            PageReporter.getInstance().report(wfBean.getPageName(), true)
        }
        reportPageDelayed(true)
    }

    /**
     * Returns the same routed url as getUrl.
     */
    private fun getO2oUrl(): String? {
        return url
    }

    override fun getUrl(): String? {
        return url
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result first, then the share SDK, and the hosted fragment
        // gets it only if it is a WebFragment.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        val fragment = this.fragment
        if (fragment is WebFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
