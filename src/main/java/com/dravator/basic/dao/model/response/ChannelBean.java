/*
 * Describes one channel and carries it between Android components as a Parcelable. writeToParcel
 * writes all sixteen fields, and the CREATOR reads them back in the same order. Name and
 * contentType come first so that createFromParcel can pass them straight to the two-argument
 * constructor and then assign the other fields directly. Only id, name, alias, sourceType,
 * contentType and virtual have setters here; the parcel restores every field.
 */
package com.dravator.basic.dao.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/** A channel of the app's home: its id, name, content type (1: a page without pull-to-refresh) and header image (thumb). */
public class ChannelBean implements Parcelable {
    private String id;
    private String name;
    private int contentType;
    private String thumb;
    private String alias;
    private String description;
    /** inner, topic, live, newlive, rft, paipai, mppp, showlive, mp, party, other */
    private String sourceType;
    /** 2 news, 3 short videos, 4 pictures, 5 none */
    private int channelType;
    private int isOpenRecommend;
    private int isShowSub;
    private int rftType;
    private String jsonPath;
    /**
     * Neither constructor sets this, so only setVirtual and the parcel change it. It crosses the
     * parcel as a single byte.
     */
    private boolean virtual;
    /** Another site's channel that this channel shows: its site and channel codes. */
    private String otherSite;
    private String otherChannel;
    /** The channel's place among its parent's channels (0 the first). */
    private int index;

    /**
     * Leaves every field at its default value: strings null, ints 0 and virtual false.
     */
    public ChannelBean() {
    }

    /**
     * createFromParcel calls this with the first string and int it reads, so name and contentType
     * must stay first in writeToParcel.
     */
    public ChannelBean(String name, int contentType) {
        this.name = name;
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns an empty string in place of null, so callers can compare the value without a null
     * check. The parcel still carries the raw field, null included.
     */
    public String getSourceType() {
        return sourceType == null ? "" : sourceType;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getIndex() {
        return index;
    }

    public int getIsOpenRecommend() {
        return isOpenRecommend;
    }

    public int getIsShowSub() {
        return isShowSub;
    }

    public int getRftType() {
        return rftType;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public String getName() {
        return name;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getThumb() {
        return thumb;
    }

    public String getOtherSite() {
        return otherSite;
    }

    public String getOtherChannel() {
        return otherChannel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, so there are no content flags
        // to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. createFromParcel reads in exactly this order, so
        // any field added, removed or moved must change in both places, or later values land in
        // the wrong fields.
        dest.writeString(name);
        dest.writeInt(contentType);
        dest.writeString(thumb);
        dest.writeString(id);
        dest.writeString(alias);
        dest.writeString(sourceType);
        dest.writeInt(channelType);
        // The boolean is written as byte 1 or 0.
        dest.writeByte((byte) (virtual ? 1 : 0));
        dest.writeString(otherSite);
        dest.writeString(otherChannel);
        dest.writeString(description);
        dest.writeInt(isOpenRecommend);
        dest.writeInt(isShowSub);
        dest.writeInt(rftType);
        dest.writeString(jsonPath);
        dest.writeInt(index);
    }

    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            ChannelBean channel = new ChannelBean(in.readString(), in.readInt());
            channel.thumb = in.readString();
            channel.id = in.readString();
            channel.alias = in.readString();
            channel.sourceType = in.readString();
            channel.channelType = in.readInt();
            // Only byte 1 reads back as true; any other byte becomes false.
            channel.virtual = in.readByte() == 1;
            channel.otherSite = in.readString();
            channel.otherChannel = in.readString();
            channel.description = in.readString();
            channel.isOpenRecommend = in.readInt();
            channel.isShowSub = in.readInt();
            channel.rftType = in.readInt();
            channel.jsonPath = in.readString();
            channel.index = in.readInt();
            return channel;
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
