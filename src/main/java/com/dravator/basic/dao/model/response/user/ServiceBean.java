/*
 * Describes one service entry and writes it to a parcel field by field, so it can travel between
 * Android components on its own or inside a group.
 */
package com.dravator.basic.dao.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;

/** One service entry: type 1 is a link (url), any other type opens the app route in url. */
public class ServiceBean implements Parcelable {
    private String id;
    private String name;
    private int type;
    private String url;

    public ServiceBean() {
    }

    /**
     * Reads id, name, type and url in the same order writeToParcel writes them. Changing either
     * order alone scrambles the fields.
     */
    protected ServiceBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds ServiceBean through this static field, including for the typed list inside
     * ServiceGroupBean.
     */
    public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel in) {
            return new ServiceBean(in);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
