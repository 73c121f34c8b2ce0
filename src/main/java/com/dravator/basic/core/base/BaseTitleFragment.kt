/*
 * Inflates the binding class taken from the nearest parameterized superclass. It stacks the hidden
 * title bar, the bar's divider and the binding root in a vertical LinearLayout and returns that as
 * the fragment's view. onViewCreated then calls initWidget and initData, so viewBinding and
 * titleBar are ready in both hooks.
 */
package com.dravator.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dravator.basic.core.widget.TitleBar
import java.lang.reflect.ParameterizedType

/**
 * A page over the view binding named by its type argument, under a title bar (and its divider) that stay hidden
 * until the page shows them. After the view is made: initWidget, then initData.
 */
abstract class BaseTitleFragment<VB : ViewBinding> : Fragment() {
    lateinit var viewBinding: VB
    lateinit var titleBar: TitleBar

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type: java.lang.reflect.Type = javaClass.genericSuperclass
        // This climbs past superclasses that have no type arguments; the first argument found must
        // be the binding class with its generated static inflate.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        viewBinding = (type.actualTypeArguments[0] as Class<*>).getMethod("inflate", LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.java).invoke(null, inflater, container, false) as VB
        titleBar = TitleBar(inflater.context).apply { visibility = View.GONE }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            // A height of 1 here is one pixel, not one dp.
            addView(titleBar.viewDivider, ViewGroup.LayoutParams.MATCH_PARENT, 1)
            addView(viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both hooks receive savedInstanceState, even though their parameter is named arguments.
        initWidget(savedInstanceState)
        initData(savedInstanceState)
    }

    /**
     * The !! throws a NullPointerException when this is called while the fragment is detached.
     */
    override fun getContext(): android.content.Context = super.getContext()!!

    open fun initWidget(arguments: Bundle?) {}

    open fun initData(arguments: Bundle?) {}
}
