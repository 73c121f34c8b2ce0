/*
 * Sets a SubscribeFragment's subscribeType from the int stored under "subscribeType" in its
 * arguments.
 */
package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name
class `SubscribeFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? SubscribeFragment
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be SubscribeFragment, please check your code!")
        }
        substitute.arguments?.run {
            // The field's current value is the default, so an absent key leaves it unchanged.
            substitute.subscribeType = getInt("subscribeType", substitute.subscribeType)
        }
    }
}
