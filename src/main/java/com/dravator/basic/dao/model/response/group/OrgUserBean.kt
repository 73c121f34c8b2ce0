/*
 * A user of an organisation that crosses components as a Parcelable, written and read in the same
 * order: id, name, checked. A null id read back becomes an empty string, which keeps the field
 * non-null. checked travels as int 1 or 0, so the picked state survives the trip, and only 1 reads
 * back as true.
 */
package com.dravator.basic.dao.model.response.group

import android.os.Parcel
import android.os.Parcelable

/** A user of an organisation, as the address book lists and picks them. */
class OrgUserBean() : Parcelable {
    var id: String = ""
    var name: String? = null
    var checked = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        name = parcel.readString()
        checked = parcel.readInt() == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrgUserBean> {
        override fun createFromParcel(parcel: Parcel) = OrgUserBean(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OrgUserBean>(size)
    }
}
