/*
 * Keeps a capped selection of organisation users and republishes it through liveData after each
 * edit, while org lookups, paged user search and group creation go through the inherited request
 * and are exposed as LiveData.
 */
package com.dravator.collaborative.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import com.dravator.basic.dao.model.params.group.CreateGroupParam
import com.dravator.basic.dao.model.params.group.OrgUserListParam
import com.dravator.basic.dao.model.response.group.OrgUserBean
import com.dravator.collaborative.net.GroupViewModel
import kotlin.LazyThreadSafetyMode
import util.ToastUtils2

class ContactListViewModel : GroupViewModel() {

    /**
     * Upper bound on selectedUsers, checked only by addUser.
     */
    var maxSelectCount = 99

    val selectedUsers = mutableListOf<OrgUserBean>()
    val allUsers = mutableListOf<OrgUserBean>()

    val liveData by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<List<OrgUserBean>>()
    }

    fun addUser(data: OrgUserBean) {
        // With the default 99 and 99 already selected, newSize is 100 and the add is refused; with
        // 98 selected it succeeds.
        val newSize = selectedUsers.size + 1
        if (newSize > maxSelectCount) {
            ToastUtils2.show("超过选择上限")
            return
        }
        selectedUsers.add(data)
        // The same mutable list instance is posted every time, so observers hold a reference that
        // later edits keep changing.
        liveData.postValue(selectedUsers)
    }

    fun removeUser(data: OrgUserBean) {
        selectedUsers.remove(data)
        liveData.postValue(selectedUsers)
    }

    fun removeUsers(list: List<OrgUserBean>) {
        selectedUsers.removeAll(list)
        liveData.postValue(selectedUsers)
    }

    fun getOrgList() = request {
        it.getOrgList()
    }.asLiveData()

    fun getOrgUserList(selectedOrgId: String, pageNum: Int, keywords: String) = request { service ->
        service.getOrgUserList(OrgUserListParam().also {
            it.id = selectedOrgId
            it.keyword = keywords
            it.pageNum = pageNum
        })
    }.asLiveData()

    fun createGroup(param: CreateGroupParam) = request {
        it.createGroup(param)
    }.asLiveData()
}
