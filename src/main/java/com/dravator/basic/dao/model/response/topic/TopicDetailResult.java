/*
 * Holds a topic page's header and carries it across Android components as JSON. writeToParcel
 * turns the whole object, carousel items included, into one Gson string, and CREATOR reads that
 * string back with a fresh Gson. Only id, version and carouselList have setters, so only those
 * parts can be filled or replaced after the object exists.
 */
package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** A topic page's header: its logo, description, carousel, and where its content is (by id, or a detail JSON file). */
public class TopicDetailResult implements android.os.Parcelable {
    private String id;
    private String description;
    /**
     * Gson keys this field by its own name, so renaming it changes the JSON key it is read from
     * and written to.
     */
    private String mTopicLogo;
    private String detailJsonPath;
    private long version;
    private List<NewsItemBean> carouselList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public String getMTopicLogo() {
        return mTopicLogo;
    }

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<NewsItemBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<NewsItemBean> carouselList) {
        this.carouselList = carouselList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    public static final Creator<TopicDetailResult> CREATOR = new Creator<TopicDetailResult>() {
        @Override
        public TopicDetailResult createFromParcel(android.os.Parcel in) {
            // The parcel must hold the string that writeToParcel wrote. If readString yields null,
            // Gson returns null instead of an object.
            return new com.google.gson.Gson().fromJson(in.readString(), TopicDetailResult.class);
        }

        @Override
        public TopicDetailResult[] newArray(int size) {
            return new TopicDetailResult[size];
        }
    };
}
