/*
 * Exposes group chat requests (new member lists, topic lookup, issue materials and attachments,
 * file upload and video call creation) as LiveData for the UI. Each method runs its request inside
 * scope, which yields a Flow, and asLiveData collects that Flow while the LiveData is observed.
 */
package com.dravator.collaborative.viewmodel

import androidx.lifecycle.asLiveData

import com.dravator.basic.dao.model.params.group.AddIssueMaterialParam
import com.dravator.basic.dao.model.params.group.GroupUserNewParam
import com.dravator.collaborative.net.GroupViewModel

class BaseChatViewModel: GroupViewModel()  {

    fun getNewGroupUserList(param: GroupUserNewParam) = scope { getNewGroupUserList( param) }.asLiveData()
    fun getTopicByTid(id: String) = scope { getTopicByTid(id) }.asLiveData()
    fun addIssueMaterial(param: AddIssueMaterialParam) = scope {addIssueMaterial(param) }.asLiveData()
    fun addIssueAttach(param: AddIssueMaterialParam) = scope {addIssueAttach(param) }.asLiveData()
    fun uploadFile( file:String,fileName: String) = scope { uploadFile( file, fileName ) }.asLiveData()
    /**
     * The channel id is passed as a named argument, binding it to channelId in the call made
     * inside scope.
     */
    fun createVideoCall(channelId: String)=scope { createVideoCall(channelId=channelId) }.asLiveData()
}
