package com.dravator.basic.dao.model.response.xiaoyu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A video conference. state: 2 ended, 3 cancelled; duration in minutes, predictDuration in hours. itemType: in a
 * list a current meeting is 0 and a past one 1; the list's section titles are beans without id of type 1 (current)
 * and 2 (past). Parcels itself as its JSON.
 */
data class XiaoYuConferenceBean(
    var id: String? = null,
    var name: String? = null,
    var userName: String? = null,
    var joinNum: Int? = null,
    var userNum: Int? = null,
    var orgName: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var cancelTime: String? = null,
    var state: Int = 0,
    var duration: Int? = null,
    var predictDuration: Double? = null,
    var userList: MutableList<XiaoYuMemberBean>? = null,
    var itemType: Int = 0,
    var isTop: Int = 0,
    var meetingNumber: String? = null,
    var isAudioDisable: Int = 0,
    var shareUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<XiaoYuConferenceBean> {
        override fun createFromParcel(source: Parcel): XiaoYuConferenceBean =
            Gson().fromJson(source.readString(), XiaoYuConferenceBean::class.java)

        override fun newArray(size: Int) = arrayOfNulls<XiaoYuConferenceBean>(size)
    }
}

/** A meeting's member. */
data class XiaoYuMemberBean(var userName: String? = null, var orgName: String? = null)
