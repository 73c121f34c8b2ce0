package com.dravator.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.widget.TitleBar
import java.lang.reflect.ParameterizedType

/**
 * A page with a title bar above the content of its view binding VB (inflated through VB.inflate), with the state
 * view over the content, hidden until the page shows loading or an error on it; then initView(savedInstanceState)
 * and initData() run. isImmersive() pages draw under the status bar.
 */
abstract class BaseTitleActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var titleBar: TitleBar
    lateinit var binding: VB
    lateinit var titleLine: android.view.View
    val viewBinding: VB get() = binding
    private lateinit var stateView: EmptyLayout
    var mSavedInstanceState: Bundle? = null

    val context: android.content.Context get() = this
    val mContext: android.content.Context get() = this
    val mActivity: android.app.Activity get() = this

    open fun getTitleText(): String = ""

    override fun isImmersive(): Boolean = false

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initWidget(savedInstanceState: Bundle?) {}

    /** Reads the page's arguments (the intent's extras); false when the page can't show, which finishes it. */
    open fun initBundle(extras: Bundle?): Boolean = true

    /** A tap on the state view. */
    open fun onStatusViewClick() {}

    fun stateView(): EmptyLayout = stateView

    /** The fragment added last, if any. */
    val currentFragment: androidx.fragment.app.Fragment? get() = supportFragmentManager.fragments.lastOrNull()

    fun loadFragment(containerId: Int, fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    fun addFragment(containerId: Int, fragment: androidx.fragment.app.Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSavedInstanceState = savedInstanceState
        var type: java.lang.reflect.Type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        binding = vbClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        titleBar = TitleBar(this)
        titleBar.setTitle(getTitleText())
        stateView = EmptyLayout(this)
        stateView.setErrorType(EmptyLayout.HIDE_LAYOUT)
        stateView.setOnLayoutClickListener { onStatusViewClick() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            titleLine = android.view.View(context)
            addView(titleLine, LinearLayout.LayoutParams(-1, 1))
            addView(FrameLayout(context).apply {
                addView(binding.root)
                addView(stateView)
            }, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        if (isImmersive()) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (!initBundle(intent.extras)) {
            finish()
            return
        }
        initView(savedInstanceState)
        initWidget(savedInstanceState)
        initData()
    }
}
