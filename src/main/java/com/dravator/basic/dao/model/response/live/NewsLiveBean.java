/*
 * Describes a training live as parsed from the backend and lets it travel between Android
 * components as a Parcelable. The parcel constructor and writeToParcel mirror each other: nineteen
 * strings, then the nullable liveStyle as a tagged value, then nine ints, always in one fixed
 * order. Only three fields have getters; every other field is public and is read or written
 * directly by callers.
 */
package com.dravator.basic.dao.model.response.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;

/**
 * A training live (also the answer of the live-detail call). state: 1 preview, 2 live, 3 replay; type 3 is open
 * to everyone, the others ask for the live's password; the flags are 1 for yes, 0 for no.
 */
public class NewsLiveBean extends BaseResponse implements Parcelable {
    public String id;
    public String title;
    public String allTitle;
    public String pushUrl;
    public String videoCover;
    public String begintime;
    public String description;
    public String liveAddress;
    public String playUrlHls;
    public String addressType;
    public String playbackAddress;
    public String noticeAddress;
    public String url;
    public String publishTime;
    public String liveActivityJson;
    public String liveAdJson;
    public String liveReportJson;
    public String liveCommentJson;
    public String detailJsonPath;
    /**
     * It is boxed so that an absent value can stay null instead of becoming 0. For the same reason
     * it is parcelled with writeValue and readValue rather than writeInt and readInt.
     */
    public Integer liveStyle;
    public int state;
    public int type;
    public int liveChannel;
    public int isShield;
    public int openPraise;
    public int isPraise;
    public int isComment;
    public int isCheck;
    public int isAppointment;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public NewsLiveBean() {
    }

    /**
     * Must read in the same order writeToParcel writes. A field inserted in only one of the two
     * shifts every later read, so a string could be read where an int was written.
     */
    protected NewsLiveBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        allTitle = in.readString();
        pushUrl = in.readString();
        videoCover = in.readString();
        begintime = in.readString();
        description = in.readString();
        liveAddress = in.readString();
        playUrlHls = in.readString();
        addressType = in.readString();
        playbackAddress = in.readString();
        noticeAddress = in.readString();
        url = in.readString();
        publishTime = in.readString();
        liveActivityJson = in.readString();
        liveAdJson = in.readString();
        liveReportJson = in.readString();
        liveCommentJson = in.readString();
        detailJsonPath = in.readString();
        // readValue returns the Integer that writeValue stored, or null when liveStyle was null,
        // which is why the cast is to the boxed type.
        liveStyle = (Integer) in.readValue(Integer.class.getClassLoader());
        state = in.readInt();
        type = in.readInt();
        liveChannel = in.readInt();
        isShield = in.readInt();
        openPraise = in.readInt();
        isPraise = in.readInt();
        isComment = in.readInt();
        isCheck = in.readInt();
        isAppointment = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(allTitle);
        dest.writeString(pushUrl);
        dest.writeString(videoCover);
        dest.writeString(begintime);
        dest.writeString(description);
        dest.writeString(liveAddress);
        dest.writeString(playUrlHls);
        dest.writeString(addressType);
        dest.writeString(playbackAddress);
        dest.writeString(noticeAddress);
        dest.writeString(url);
        dest.writeString(publishTime);
        dest.writeString(liveActivityJson);
        dest.writeString(liveAdJson);
        dest.writeString(liveReportJson);
        dest.writeString(liveCommentJson);
        dest.writeString(detailJsonPath);
        // writeValue tags the value with its type, so a null liveStyle comes back as null instead
        // of 0.
        dest.writeValue(liveStyle);
        dest.writeInt(state);
        dest.writeInt(type);
        dest.writeInt(liveChannel);
        dest.writeInt(isShield);
        dest.writeInt(openPraise);
        dest.writeInt(isPraise);
        dest.writeInt(isComment);
        dest.writeInt(isCheck);
        dest.writeInt(isAppointment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<NewsLiveBean> CREATOR = new Creator<NewsLiveBean>() {
        @Override
        public NewsLiveBean createFromParcel(Parcel in) {
            return new NewsLiveBean(in);
        }

        @Override
        public NewsLiveBean[] newArray(int size) {
            return new NewsLiveBean[size];
        }
    };
}
