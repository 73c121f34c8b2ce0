package com.dravator.basic.dao.model.response.group

/** An organisation of the address book; on level 0 its children are listed without asking for users. */
data class OrgData(
    var id: String? = null,
    var name: String? = null,
    var level: Int = 1,
    var children: List<OrgData>? = null
)

/** The address book's item types. */
enum class OrgSystemType(val type: Int) {
    ORG(0), CHILD_ORG(1), PERSON(2)
}

/** An address-book row: an organisation or a person (editType 0 free, 1 picked, 2 already a member). */
class OrgSystemData(
    override val itemType: Int,
    val childOrg: OrgData? = null,
    val orgPerson: OrgUserBean? = null,
    var editType: Int = 0
) : com.chad.library.adapter.base.entity.MultiItemEntity

/** A page of an organisation's users. */
class OrgUserListResponse {
    var records: List<OrgUserBean>? = null
}
