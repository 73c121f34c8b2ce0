/*
 * Builds LiveStartParam requests from a LivePushSettingBean and runs them through the inherited
 * request helper with no loading indicator. Each call comes back as LiveData of Resource. Starting
 * and stopping fill different fields: start sends the id, style, type, stream URL, reporter and
 * resolution.
 */
package com.dravator.push.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.dao.model.params.alilivepush.LiveStartParam
import com.dravator.basic.dao.model.response.allivepush.LivePushSettingBean
import com.dravator.basic.dao.model.response.allivepush.PushResponse
import com.dravator.push.base.AliLivePushViewModel
import com.dravator.push.base.Resource

class LivePushViewModel : AliLivePushViewModel() {
    /**
     * 开始推流
     */
    fun startPush(settingBean: LivePushSettingBean): LiveData<Resource<PushResponse>> = request(showLoading = false) {
        LiveStartParam().apply {
            id = settingBean.id
            liveStyle = settingBean.liveStyle
            liveType = settingBean.liveType
            pushUrl = settingBean.pushStreamUrl
            reporterId = settingBean.reporterId
            // The bean's resolution is sent as showType, and pushStreamUrl above is sent as
            // pushUrl.
            showType = settingBean.resolution
        }.let {
            startLive(it)
        }
    }.asLiveData()

    /**
     * 停止推流
     */
    fun stopPush(settingBean: LivePushSettingBean): LiveData<Resource<BaseResponse>> = request(showLoading = false) {
        LiveStartParam().apply {
            // Stop sends the bean's recordId as id, not its id, so stopping depends on recordId
            // being set; only liveType goes with it.
            id = settingBean.recordId
            liveType = settingBean.liveType
        }.let {
            stopLive(it)
        }
    }.asLiveData()

}
