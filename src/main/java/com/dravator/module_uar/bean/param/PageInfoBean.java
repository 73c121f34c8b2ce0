/*
 * A Parcelable holder describing a page, with accessors for its fields, that screens pass through
 * Intents or Bundles. writeToParcel and the Parcel constructor move eight fields in a fixed order,
 * and CREATOR lets Android rebuild the object.
 */
package com.dravator.module_uar.bean.param;

import android.os.Parcel;
import android.os.Parcelable;

/** The page a screen shows, for view counts, points and page reports. */
public class PageInfoBean implements Parcelable {
    private String contentId;
    private int state;
    private int contentType;
    private String pageName;
    private String pageType;
    private String channelId;
    private String publishTime;
    private String url;
    private String title;

    /**
     * The no-argument form leaves the strings null and the numbers 0 until the setters fill them.
     */
    public PageInfoBean() {
    }

    /**
     * Reads in the order writeToParcel writes: contentId, contentType, pageName, pageType,
     * channelId, publishTime, url, title. Changing one side without the other shifts every later
     * value.
     */
    protected PageInfoBean(Parcel in) {
        contentId = in.readString();
        contentType = in.readInt();
        pageName = in.readString();
        pageType = in.readString();
        channelId = in.readString();
        publishTime = in.readString();
        url = in.readString();
        title = in.readString();
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeString(contentId);
        dest.writeInt(contentType);
        dest.writeString(pageName);
        dest.writeString(pageType);
        dest.writeString(channelId);
        dest.writeString(publishTime);
        dest.writeString(url);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild a PageInfoBean from a Parcel and to make arrays of it.
     */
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
