/*
 * A channel-tree node that can go into a Bundle as a Parcelable or as a Serializable; children are
 * written and read recursively with the same CREATOR.
 */
package com.dravator.rmcb.work.network.response

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A node of the channel tree; checkedStatus 0 marks a channel that can't be picked. */
data class ChannelBean(
    val code: String? = null,
    val id: String = "",
    val level: Int = 0,
    val name: String? = null,
    val parentId: String? = null,
    val children: ArrayList<ChannelBean>? = null,
    val checkedStatus: Int = 1
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * createFromParcel must read the fields in exactly this order and type, or every later field
     * is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(id)
        dest.writeInt(level)
        dest.writeString(name)
        dest.writeString(parentId)
        dest.writeTypedList(children)
        dest.writeInt(checkedStatus)
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ChannelBean> {
        /**
         * The !! holds because id is always written from a non-null String.
         */
        override fun createFromParcel(source: Parcel) = ChannelBean(source.readString(), source.readString()!!,
            source.readInt(), source.readString(), source.readString(), source.createTypedArrayList(CREATOR),
            source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<ChannelBean>(size)
    }
}
