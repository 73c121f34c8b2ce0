package com.dravator.basic.dao.model.params.group

/** A group's members to add or remove (userIds comma-joined). */
class NewGroupUserListParam {
    var groupId: String? = null
    var userIds: String? = null
}

/** A group's new name. */
class NewGroupNameParam {
    var groupId: String? = null
    var name: String? = null
}

/** A topic group's users: isSelfOrg 0 all, 1 one's own organisation; userIdList comma-joined. */
class GroupUserListParam {
    var groupId: String? = null
    var isSelfOrg: Int = 0
    var userIdList: String? = null
    var userId: String? = null
}

/** A page of an organisation's users, optionally by keyword. */
class OrgUserListParam {
    var id: String? = null
    var groupId: String? = null
    var pageNum: Int = 1
    var keyword: String? = null
}

/** A new group chat with its title and members. */
class CreateGroupParam(val title: String, val userIds: ArrayList<String>)

/** A file or material added to a topic: where it was uploaded and under which name. */
class AddIssueMaterialParam(val topicId: String?, val url: String?, val name: String?, val fileName: String?,
                            val extra: String = "", val fileType: Int = 0)
