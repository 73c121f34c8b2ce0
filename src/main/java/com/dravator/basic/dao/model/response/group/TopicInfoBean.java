/*
 * A topic holder passed between components as a Parcelable. The protected Parcel constructor reads
 * id, title, status, isLeader and userNum in the order writeToParcel writes them, so the two must
 * change together. The class has only getters, so its fields come from the parcel or keep the
 * defaults of the no-argument constructor: null strings, false and 0.
 */
package com.dravator.basic.dao.model.response.group;

import android.os.Parcel;
import android.os.Parcelable;

/** A topic (a custom group): its status, whether the user leads it, and its member count. */
public class TopicInfoBean implements Parcelable {
    private String id;
    private String title;
    private String status;
    private boolean isLeader;
    private int userNum;

    public TopicInfoBean() {
    }

    protected TopicInfoBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        status = in.readString();
        // Only 1 reads back as true, matching the 1 or 0 that writeToParcel writes.
        isLeader = in.readInt() == 1;
        userNum = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public int getUserNum() {
        return userNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeInt(isLeader ? 1 : 0);
        dest.writeInt(userNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicInfoBean> CREATOR = new Creator<TopicInfoBean>() {
        @Override
        public TopicInfoBean createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which reads the fields in the order
            // they were written.
            return new TopicInfoBean(in);
        }

        @Override
        public TopicInfoBean[] newArray(int size) {
            return new TopicInfoBean[size];
        }
    };
}
