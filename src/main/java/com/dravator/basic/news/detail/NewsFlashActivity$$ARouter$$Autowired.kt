/*
 * ARouter calls inject on a NewsFlashActivity to copy its intent extras into three fields: a
 * parcelled StyleCardBean under "styleCard", and strings under "routeExtra" and "channelCode". A
 * field is set only when its key is present and its value is non-null, so defaults survive. A
 * missing intent or extras leaves all three untouched, and any other target type throws
 * IllegalStateException.
 */
package com.dravator.basic.news.detail

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name
class `NewsFlashActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? NewsFlashActivity
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be NewsFlashActivity, please check your code!")
        }
        substitute.intent?.extras?.run {
            if (containsKey("styleCard")) {
                getParcelable<com.dravator.basic.dao.model.response.news.StyleCardBean>("styleCard")?.run {
                    substitute.styleCard = this
                }
            }
        }
        substitute.intent?.extras?.run {
            if (containsKey("routeExtra")) {
                getString("routeExtra")?.run {
                    substitute.routeExtra = this
                }
            }
        }
        substitute.intent?.extras?.run {
            if (containsKey("channelCode")) {
                getString("channelCode")?.run {
                    substitute.channelCode = this
                }
            }
        }
    }
}
