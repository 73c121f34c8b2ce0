/*
 * Copies the routed arguments extraValue and keyword into a MediaLiveListFragment and throws
 * IllegalStateException for any other target.
 */
package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name
class `MediaLiveListFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? MediaLiveListFragment
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be MediaLiveListFragment, please check your code!")
        }
        // Does nothing without arguments, and copies a key only when it is present, so an absent
        // key keeps the field's current value.
        substitute.arguments?.run {
            if (containsKey("extraValue")) substitute.extraValue = getString("extraValue")
            if (containsKey("keyword")) substitute.keyword = getString("keyword")
        }
    }
}
