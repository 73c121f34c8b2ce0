/*
 * Copies a TopicDetailWithChannel2Fragment's arguments into four fields: the two parcelled topic
 * responses, the jump source and its id. A present key always assigns, so a key holding null
 * clears the field, while an absent key or absent arguments leave the field as it was. A target of
 * any other type throws IllegalStateException.
 */
package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.template.ISyringe
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse
import com.dravator.basic.dao.model.response.topic.TopicDetailResult

// ARouter finds this injector by its class name
class `TopicDetailWithChannel2Fragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? TopicDetailWithChannel2Fragment
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be TopicDetailWithChannel2Fragment, please check your code!")
        }
        substitute.arguments?.run {
            if (containsKey("topicDetail")) substitute.topicDetail = getParcelable<TopicDetailResult>("topicDetail")
            if (containsKey("topicDetailJson")) substitute.topicDetailJson = getParcelable<TopicDetailJsonResponse>("topicDetailJson")
            if (containsKey("jumpSource")) substitute.jumpSource = getString("jumpSource")
            if (containsKey("jumpSourceId")) substitute.jumpSourceId = getString("jumpSourceId")
        }
    }
}
