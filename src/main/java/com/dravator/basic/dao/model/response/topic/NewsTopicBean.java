/*
 * Holds a topic's id, title, publish time, cover, channel-row flag, content items, group JSON
 * address, group type and version. It passes through a Parcel as one Gson JSON string, the same
 * way StyleCardBean does. Setters exist only for id, title, groupJsonUrl, topicGroupType and
 * version. groupJsonUrl and topicGroupType have setters but no getters.
 */
package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** A topic that a news item stands for (its cover); as a card, its content items and whether its channel row is hidden. */
public class NewsTopicBean implements android.os.Parcelable {
    private String id;
    private String title;
    private String publishTime;
    private boolean hideChannel;
    private List<NewsItemBean> contentList;
    private String groupJsonUrl;
    private int topicGroupType;
    /**
     * version is a long with a getter and a setter; it stays 0 until set.
     */
    private long version;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroupJsonUrl(String groupJsonUrl) {
        this.groupJsonUrl = groupJsonUrl;
    }

    public void setTopicGroupType(int topicGroupType) {
        this.topicGroupType = topicGroupType;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
    /**
     * Default Gson keys this field by its declared name, mCoverImg_s, in the parcel's JSON, so
     * renaming the field changes that key.
     */
    private String mCoverImg_s;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public boolean isHideChannel() {
        return hideChannel;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Every non-static, non-transient field, contentList's items included, goes into one
        // string; CREATOR is static and is skipped.
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    public static final Creator<NewsTopicBean> CREATOR = new Creator<NewsTopicBean>() {
        @Override
        public NewsTopicBean createFromParcel(android.os.Parcel in) {
            // Parses the one string written above back into a new object.
            return new com.google.gson.Gson().fromJson(in.readString(), NewsTopicBean.class);
        }

        @Override
        public NewsTopicBean[] newArray(int size) {
            return new NewsTopicBean[size];
        }
    };
}
