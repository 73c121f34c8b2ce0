/*
 * Exposes group and topic member operations to the UI. Each public method passes its parameter
 * object to one same-named call inside the inherited scope builder and converts the result to
 * LiveData with asLiveData, so scope must return a Flow. Nothing is cached between calls, so each
 * invocation yields a fresh LiveData whose work runs once an observer makes it active.
 */
package com.dravator.collaborative.viewmodel

import androidx.lifecycle.asLiveData
import com.dravator.basic.dao.model.params.group.GroupUserListParam
import com.dravator.basic.dao.model.params.group.GroupUserNewParam
import com.dravator.basic.dao.model.params.group.NewGroupNameParam
import com.dravator.basic.dao.model.params.group.NewGroupUserListParam
import com.dravator.basic.dao.model.params.group.OrgUserListParam
import com.dravator.collaborative.net.GroupViewModel

class TopicMemberViewModel : GroupViewModel() {
    /***
     * 添加成员
     */
    fun addUserToTopic(param: GroupUserListParam) = scope {
        // asLiveData collects this block's Flow only while the LiveData has an active observer, so
        // the caller must observe the result for the request to run.
        addUserToTopic(param)
    }.asLiveData()

    /***
     * 添加成员
     */
    fun addUserToNewGroup(param: NewGroupUserListParam) = scope {
        addUserToNewGroup(param)
    }.asLiveData()

    /***
     * 获取成员列表
     */
    fun getNewGroupUserList(
        param: GroupUserNewParam
    ) = scope {
        getNewGroupUserList(param)
    }.asLiveData()

    /***
     * 获取成员列表
     */
    fun getGroupUserList(
        param: GroupUserListParam
    ) = scope {
        getGroupUserList(param)
    }.asLiveData()
    /***
     * 删除新群成员
     */
    fun deleteNewGroupUser(param: NewGroupUserListParam) = scope {
        deleteNewGroupUser(param)
    }.asLiveData()
    /***
     * 删除群成员
     */
    fun deleteGroupUser(param: GroupUserListParam) = scope {
        deleteGroupUser(param)
    }.asLiveData()

    /**
     * 获取组织成员列表
     */
    fun getOrgUserList(param: OrgUserListParam) = scope {
        getOrgUserList(param)
    }.asLiveData()

    /**
     * Calling this twice creates two independent LiveData objects, and each sends its own rename
     * request once it is observed.
     */
    fun updateGroupName(param: NewGroupNameParam) = scope {
        updateGroupName(param)
    }.asLiveData()

    /**
     * Takes the same parameter type as adding and deleting new-group members, so one parameter
     * object can serve all three calls.
     */
    fun quitNewGroup(param: NewGroupUserListParam) = scope {
        quitNewGroup(param)
    }.asLiveData()
}
