package com.dravator.module_uar.bean.param;

import android.os.Parcel;
import android.os.Parcelable;

/** The page a screen shows, for view counts, points and page reports. */
public class PageInfoBean implements Parcelable {
    private String contentId;
    private int contentType;
    private String pageName;
    private String pageType;
    private String channelId;

    public PageInfoBean(String contentId, int contentType, String pageName, String pageType, String channelId) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.pageName = pageName;
        this.pageType = pageType;
        this.channelId = channelId;
    }

    protected PageInfoBean(Parcel in) {
        this(in.readString(), in.readInt(), in.readString(), in.readString(), in.readString());
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeInt(contentType);
        dest.writeString(pageName);
        dest.writeString(pageType);
        dest.writeString(channelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageInfoBean> CREATOR = new Creator<PageInfoBean>() {
        @Override
        public PageInfoBean createFromParcel(Parcel in) {
            return new PageInfoBean(in);
        }

        @Override
        public PageInfoBean[] newArray(int size) {
            return new PageInfoBean[size];
        }
    };
}
