package com.dravator.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dravator.basic.core.widget.TitleBar
import java.lang.reflect.ParameterizedType

/** A page with a title bar above the content of its view binding VB (inflated through VB.inflate). */
abstract class BaseTitleActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var titleBar: TitleBar
    lateinit var binding: VB

    val context: android.content.Context get() = this

    open fun getTitleText(): String = ""

    fun loadFragment(containerId: Int, fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var type: java.lang.reflect.Type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        binding = vbClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        titleBar = TitleBar(this)
        titleBar.setTitle(getTitleText())
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(binding.root, LinearLayout.LayoutParams(-1, 0, 1f))
        })
    }
}
