/*
 * Shows a routed list screen whose items go through HostListAdapter inside the shared
 * recycler-view base activity. Data setup, refresh and load-more are all left to the base class,
 * because each override here only calls super.
 */
package net.dravator.xiaoyu.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.core.base.BaseRecyclerViewActivity
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding

import com.scwang.smart.refresh.layout.api.RefreshLayout

import adapter.HostListAdapter

@Route(path = "/xiaoyu/XiaoYuSelectHostListActivity")
class XiaoYuSelectHostListActivity : BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding>(){


    /**
     * Returns a new HostListAdapter on each call rather than reusing a stored one.
     */
    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return HostListAdapter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        super.onRefresh(refreshlayout)
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        super.onLoadMore(refreshlayout)
    }

}
