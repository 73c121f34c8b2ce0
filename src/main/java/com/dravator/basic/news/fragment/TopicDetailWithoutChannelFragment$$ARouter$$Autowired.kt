/*
 * Copies a TopicDetailWithoutChannelFragment's arguments into its fields: the source channel's id
 * and name and the two parcelled topic responses. Each is assigned whenever its key is present,
 * even to null. Without arguments nothing changes, and a target of the wrong type throws
 * IllegalStateException.
 */
package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse
import com.dravator.basic.dao.model.response.topic.TopicDetailResult

// ARouter finds this injector by its class name
class `TopicDetailWithoutChannelFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? TopicDetailWithoutChannelFragment
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be TopicDetailWithoutChannelFragment, please check your code!")
        }
        substitute.arguments?.run {
            if (containsKey("fromChannelId")) substitute.fromChannelId = getString("fromChannelId")
            if (containsKey("fromChannelName")) substitute.fromChannelName = getString("fromChannelName")
            if (containsKey("topicDetail")) substitute.topicDetail = getParcelable<TopicDetailResult>("topicDetail")
            if (containsKey("topicDetailJson")) substitute.topicDetailJson = getParcelable<TopicDetailJsonResponse>("topicDetailJson")
            // getInt falls back to the field's current value, so an absent key keeps it; for
            // example, 5 stays 5.
            substitute.eerdsBx = getInt("eerdsBx", substitute.eerdsBx)
        }
    }
}
