package com.dravator.collaborative.viewmodel

import androidx.lifecycle.asLiveData

import com.dravator.basic.dao.model.params.group.AddIssueMaterialParam
import com.dravator.basic.dao.model.params.group.GroupUserNewParam
import com.dravator.collaborative.net.GroupViewModel

/**
 * Each method returns a new LiveData per call, and its request Flow is collected only while that
 * LiveData has an active observer.
 */
class BaseChatViewModel: GroupViewModel()  {

    fun getNewGroupUserList(param: GroupUserNewParam) = request { getNewGroupUserList( param) }.asLiveData()
    fun getTopicByTid(id: String) = request { getTopicByTid(id) }.asLiveData()
    fun addIssueMaterial(param: AddIssueMaterialParam) = request {addIssueMaterial(param) }.asLiveData()
    fun addIssueAttach(param: AddIssueMaterialParam) = request {addIssueAttach(param) }.asLiveData()
    fun uploadFile( file:String,fileName: String) = request { uploadFile( file, fileName ) }.asLiveData()
    fun createVideoCall(channelId: String)=request { createVideoCall(channelId=channelId) }.asLiveData()
}
