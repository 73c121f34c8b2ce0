/*
 * onCreate first asks initBundle, which by default returns initParams, whether the intent's extras
 * allow the page to open. On false the page finishes before anything is inflated. Otherwise
 * onCreate inflates the binding found from the type argument, sets its root as the content, and
 * calls initStatusBar, initView and initData with the saved state.
 */
package com.dravator.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A page over the view binding named by its type argument. onCreate runs the hooks in order: the caller's extras
 * (false closes the page), the content, the status bar, the views, the data.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    var savedInstanceState: Bundle? = null
    val currentFragment: androidx.fragment.app.Fragment? get() = supportFragmentManager.fragments.lastOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        // Returning here leaves binding uninitialized, so nothing that runs after finish may read
        // it.
        if (!initBundle(intent.extras)) {
            finish()
            return
        }
        binding = inflateBinding()
        setContentView(binding.root)
        initStatusBar()
        initView(savedInstanceState)
        initData(savedInstanceState)
    }

    open fun initBundle(bundle: Bundle?): Boolean = initParams(bundle)

    open fun initParams(bundle: Bundle?): Boolean = true

    fun addFragment(containerId: Int, fragment: androidx.fragment.app.Fragment, tag: String?) {
        // commitAllowingStateLoss lets this run after the state has been saved, but the added
        // fragment can then be lost when the activity is restored.
        supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
    }

    open fun initStatusBar() {}

    open fun initView(bundle: Bundle?) {}

    open fun initData(bundle: Bundle?) {}

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type = javaClass.genericSuperclass
        // This climbs the superclass chain until a parameterized type appears; its first argument
        // must be a binding class with the generated static inflate(LayoutInflater).
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }
}
