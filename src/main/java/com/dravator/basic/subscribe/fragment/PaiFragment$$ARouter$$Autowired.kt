/*
 * Fills a PaiFragment's mChannel from the ChannelBean parcelled under "channel" in its arguments.
 */
package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.dravator.basic.dao.model.response.ChannelBean

// ARouter finds this injector by its class name
class `PaiFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? PaiFragment
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be PaiFragment, please check your code!")
        }
        substitute.arguments?.run {
            // A missing or null channel leaves mChannel as it was rather than clearing it.
            substitute.mChannel = getParcelable<ChannelBean>("channel") ?: substitute.mChannel
        }
    }
}
