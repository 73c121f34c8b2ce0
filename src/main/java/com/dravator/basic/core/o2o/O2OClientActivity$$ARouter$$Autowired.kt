/*
 * Fills O2OClientActivity's routed fields from its launch extras: the URL and page info only when
 * the key is present with a non-null value, and the judge flag from KEY_JUDGE, which keeps its
 * current value when the extra is missing.
 */
package com.dravator.basic.core.o2o

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name
class `O2OClientActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? O2OClientActivity
        // Any other target type fails with IllegalStateException.
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be O2OClientActivity, please check your code!")
        }
        substitute.intent?.extras?.run {
            if (containsKey("KEY_O2O_URL")) {
                getString("KEY_O2O_URL")?.run {
                    substitute.url = this
                }
            }
        }
        substitute.intent?.extras?.run {
            if (containsKey("page_info")) {
                getParcelable<com.dravator.module_uar.bean.param.PageInfoBean>("page_info")?.run {
                    substitute.pageInfo = this
                }
            }
        }
        substitute.intent?.extras?.run {
            substitute.judgeFlag = getBoolean("KEY_JUDGE", substitute.judgeFlag)
        }
    }
}
