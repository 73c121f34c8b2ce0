/*
 * Describes one plate and its child plates, and carries the whole tree as a Parcelable.
 * writeToParcel writes the child list with writeTypedList, and createFromParcel rebuilds it with
 * createTypedArrayList using the same CREATOR. Each child therefore goes through the same code, to
 * any depth. The only constructor gives id and code the same value and marks the plate enabled;
 * createFromParcel calls it with nulls and then replaces every field from the parcel.
 */
package com.dravator.basic.dao.model.response.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.common.base.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/** A community plate (board); the answer for a plate code carries its child plates in list. */
public class CommunityChannelBean extends CommonResponse implements Parcelable {
    private String id;
    private String code;
    private String name;
    private int pageStyle;
    /** 1: the plate is open. */
    public int isEnable;
    /**
     * The constructor never sets this, so a plate built in code has a null child list until a
     * response or the parcel fills it.
     */
    private List<CommunityChannelBean> list;

    public CommunityChannelBean(String code, String name, int pageStyle) {
        // id takes the value of code, and this class never sets them to different values.
        this.id = code;
        this.code = code;
        this.name = name;
        this.pageStyle = pageStyle;
        // A plate built in code starts enabled at 1; the parcel restores whatever value was
        // written.
        this.isEnable = 1;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public List<CommunityChannelBean> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(pageStyle);
        dest.writeInt(isEnable);
        // A null list is written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(list);
    }

    public static final Creator<CommunityChannelBean> CREATOR = new Creator<CommunityChannelBean>() {
        @Override
        public CommunityChannelBean createFromParcel(Parcel in) {
            // These arguments are placeholders. The reads below overwrite every field, including
            // isEnable, so the constructor's value of 1 does not survive.
            CommunityChannelBean bean = new CommunityChannelBean(null, null, 0);
            bean.id = in.readString();
            bean.code = in.readString();
            bean.name = in.readString();
            bean.pageStyle = in.readInt();
            bean.isEnable = in.readInt();
            // Using the same CREATOR again rebuilds each child, and each child's children, in the
            // order they were written.
            bean.list = in.createTypedArrayList(CREATOR);
            return bean;
        }

        @Override
        public CommunityChannelBean[] newArray(int size) {
            return new CommunityChannelBean[size];
        }
    };
}
