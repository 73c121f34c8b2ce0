/*
 * Immutable parcelable holder for a web page's type, title and address, so it can travel between
 * components inside a Bundle.
 */
package com.dravator.basic.dao.model.others;

import android.os.Parcel;
import android.os.Parcelable;

/** A web page to open in the app's web fragment (extra "web_bean"): its type, title and address. */
public class WebBean implements Parcelable {
    private final int type;
    private final String title;
    private final String url;

    public WebBean(int type, String title, String url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, the int and then title and then url, must match the read order in
        // createFromParcel, or the fields come back swapped.
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebBean> CREATOR = new Creator<WebBean>() {
        @Override
        public WebBean createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the two readString calls yield the title
            // and then the url, matching the write order.
            return new WebBean(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };
}
