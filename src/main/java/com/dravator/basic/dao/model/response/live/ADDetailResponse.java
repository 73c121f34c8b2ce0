/*
 * Carries one live ad, both as parsed from the backend and as a Parcelable passed between Android
 * components. Only the seven string fields travel through the parcel, so data is not carried
 * along.
 */
package com.dravator.basic.dao.model.response.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.common.base.CommonResponse;

/** One ad of a live: its picture, its time window, the JSON of its detail page; data is that detail. */
public class ADDetailResponse extends CommonResponse implements Parcelable {
    public String id;
    public String title;
    public String imgUrl;
    public String linkUrl;
    public String detailJson;
    public String startTime;
    public String endTime;
    /**
     * This is a nested instance of the same type. Neither writeToParcel nor the parcel constructor
     * touches it, so it is null in any instance rebuilt from a parcel.
     */
    public ADDetailResponse data;

    public ADDetailResponse() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. A field added to one
     * method but not the other shifts every later read by one.
     */
    protected ADDetailResponse(Parcel in) {
        id = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        linkUrl = in.readString();
        detailJson = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(linkUrl);
        dest.writeString(detailJson);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ADDetailResponse> CREATOR = new Creator<ADDetailResponse>() {
        @Override
        public ADDetailResponse createFromParcel(Parcel in) {
            return new ADDetailResponse(in);
        }

        @Override
        public ADDetailResponse[] newArray(int size) {
            return new ADDetailResponse[size];
        }
    };
}
