/*
 * Holds the settings of one live push and passes them between components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the same eleven fields in the same order. The
 * Integer fields can be null, so they cross through writeValue and readValue, which keep null; the
 * strings use writeString and readString. Every field is public, and the no-argument constructor
 * leaves them all null for the sender to fill in directly.
 */
package com.dravator.basic.dao.model.response.allivepush;

import android.os.Parcel;
import android.os.Parcelable;

/** The settings of one camera live push, handed to the push page under "ALI_LIVE_PUSH_SETTING". */
public class LivePushSettingBean implements Parcelable {
    public String id;
    public Integer liveStyle;
    public Integer liveType;
    public String pushStreamUrl;
    public String reporterId;
    public String resolution;
    public String recordId;
    public String liveTitle;
    public String streamTitle;
    public String watermarkUrl;
    public Integer watermarkPosition;

    public LivePushSettingBean() {
    }

    protected LivePushSettingBean(Parcel in) {
        id = in.readString();
        // readValue with Integer's class loader returns the boxed value or null, matching the
        // writeValue call in writeToParcel. A plain readInt would not match the tagged value that
        // writeValue wrote.
        liveStyle = (Integer) in.readValue(Integer.class.getClassLoader());
        liveType = (Integer) in.readValue(Integer.class.getClassLoader());
        pushStreamUrl = in.readString();
        reporterId = in.readString();
        resolution = in.readString();
        recordId = in.readString();
        liveTitle = in.readString();
        streamTitle = in.readString();
        watermarkUrl = in.readString();
        watermarkPosition = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Any mismatch reads values
        // into the wrong fields.
        dest.writeString(id);
        dest.writeValue(liveStyle);
        dest.writeValue(liveType);
        dest.writeString(pushStreamUrl);
        dest.writeString(reporterId);
        dest.writeString(resolution);
        dest.writeString(recordId);
        dest.writeString(liveTitle);
        dest.writeString(streamTitle);
        dest.writeString(watermarkUrl);
        dest.writeValue(watermarkPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivePushSettingBean> CREATOR = new Creator<LivePushSettingBean>() {
        @Override
        public LivePushSettingBean createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which reads every field.
            return new LivePushSettingBean(in);
        }

        @Override
        public LivePushSettingBean[] newArray(int size) {
            return new LivePushSettingBean[size];
        }
    };
}
