/*
 * Copies extras from the target activity's launching intent into its fields when ARouter injection
 * runs. Each string field is set only when its key exists and its value is non-null, so missing
 * keys keep the field's current value. liveState is read with getInt using its current value as
 * the default. Any target that is not LiveTrainDetailActivity fails with IllegalStateException.
 */
package net.dravator.live_train.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `LiveTrainDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? LiveTrainDetailActivity
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be LiveTrainDetailActivity, please check your code!")
        }
        substitute.run {
            // Each block re-reads intent?.extras, so a missing intent or extras skips the block
            // and leaves the field unchanged.
            substitute.intent?.extras?.run {
                if (containsKey("contentId")) {
                    getString("contentId")?.run {
                        substitute.contentId = this
                    }
                }
            }
            substitute.intent?.extras?.run {
                if (containsKey("detailJsonPath")) {
                    getString("detailJsonPath")?.run {
                        substitute.detailJsonPath = this
                    }
                }
            }
            substitute.intent?.extras?.run {
                // No key check is needed here: an absent key returns the default passed in, which
                // is the field's own value.
                substitute.liveState = getInt("liveState", substitute.liveState)
            }
            substitute.intent?.extras?.run {
                if (containsKey("channelId")) {
                    getString("channelId")?.run {
                        substitute.channelId = this
                    }
                }
            }
            substitute.intent?.extras?.run {
                if (containsKey("channelName")) {
                    getString("channelName")?.run {
                        substitute.channelName = this
                    }
                }
            }
        }
    }
}
