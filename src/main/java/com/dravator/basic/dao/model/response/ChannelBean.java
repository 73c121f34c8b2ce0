package com.dravator.basic.dao.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/** A channel of the app's home: its id, name, content type (1: a page without pull-to-refresh) and header image (thumb). */
public class ChannelBean implements Parcelable {
    private String id;
    private String name;
    private int contentType;
    private String thumb;

    public ChannelBean(String name, int contentType) {
        this.name = name;
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getContentType() {
        return contentType;
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(contentType);
        dest.writeString(thumb);
        dest.writeString(id);
    }

    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            ChannelBean channel = new ChannelBean(in.readString(), in.readInt());
            channel.thumb = in.readString();
            channel.id = in.readString();
            return channel;
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
