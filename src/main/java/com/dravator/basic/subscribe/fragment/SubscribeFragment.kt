/*
 * Hosts one SubscribeNewsFragment inside a FrameLayout, with its parameters derived from
 * subscribeType. onCreateView finds the container, injects the routed arguments and then adds the
 * child, so subscribeType is read only after ARouter injection. When the page becomes hidden,
 * inline videos are released unless a floating player is active.
 */
package com.dravator.basic.subscribe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseFragment
import com.dravator.basic.subscribe.R

import floatplayer.FloatPlayerManager

import qj.VideoPlayerManager

@Route(path = "/subscribe/subscribeFragment")
class SubscribeFragment : BaseFragment() {
    lateinit var newsFrameLayout: FrameLayout
    lateinit var newsFragment: SubscribeNewsFragment
    @Autowired
    @JvmField
    var subscribeType: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_subscribe, container, false)
        findViews(view)
        loadData()
        return view
    }

    private fun findViews(view: View) {
        newsFrameLayout = view.findViewById(R.id.news_frameLayout)
    }

    fun loadData() {
        // Injection must come first, because addNewsFragment reads subscribeType.
        ARouter.getInstance().inject(this)
        addNewsFragment()
    }

    fun addNewsFragment() {
        // subscribeType is passed both as it is and plus one: type 0 gives 0 and 1, and type 1
        // gives 1 and 2.
        newsFragment = SubscribeNewsFragment.getNewInstance(subscribeType, "", subscribeType + 1, true, null)
        val fm: FragmentManager = childFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        // Only types 0 and 1 place the child; any other value commits an empty transaction.
        when(subscribeType){
            0->ft.replace(R.id.news_frameLayout, newsFragment)
            1->ft.replace(R.id.news_frameLayout, newsFragment)
        }
        ft.commit()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            if (!FloatPlayerManager.isFloating()) {
                VideoPlayerManager.releaseAllVideos()
            }
        }
    }

}
