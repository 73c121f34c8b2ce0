/*
 * A group member that crosses components as a Parcelable. The Parcel constructor reads imgType,
 * userId, userName and isLeader in the order writeToParcel writes them. userId is non-null, so a
 * null read from the parcel becomes an empty string. isLeader travels as int 1 or 0, and only 1
 * reads back as true.
 */
package com.dravator.basic.dao.model.response.group

import android.os.Parcel
import android.os.Parcelable

/** A group member; imgType 0 is a member, 1 and 2 the grid's add and remove tiles. */
class MemberBean() : Parcelable {
    var imgType = 0
    var userId: String = ""
    var userName: String? = null
    var isLeader = false

    constructor(parcel: Parcel) : this() {
        imgType = parcel.readInt()
        userId = parcel.readString() ?: ""
        userName = parcel.readString()
        isLeader = parcel.readInt() == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imgType)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeInt(if (isLeader) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MemberBean> {
        override fun createFromParcel(parcel: Parcel) = MemberBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MemberBean>(size)
    }
}
