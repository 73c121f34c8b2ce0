/*
 * Models a topic's detail answer and passes it between Android components as a single JSON string.
 * writeToParcel serializes the whole object with a new Gson, and CREATOR parses that same string
 * back into a new instance. The two sides therefore need no field-by-field order. noMoreData
 * compares the current page with the page count to tell the list to stop paging.
 */
package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** A topic's published detail JSON: header, carousel, channels, and one page of its content. */
public class TopicDetailJsonResponse extends CommonResponse implements android.os.Parcelable {
    private TopicDetailResult topicDetail;
    private List<NewsItemBean> carouseList;
    private List<TopicChannelBean> channelList;
    private List<NewsItemBean> contentList;
    private int pageNum;
    private int pages;

    public TopicDetailResult getTopicDetail() {
        return topicDetail;
    }

    public List<NewsItemBean> getCarouseList() {
        return carouseList;
    }

    public List<TopicChannelBean> getChannelList() {
        return channelList;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    public int getPageNum() {
        return pageNum;
    }

    /** This page is the last one. */
    public boolean noMoreData() {
        // With pageNum 3 and pages 3 this is true. It is also true when both are 0, as they are
        // when the fields were never filled.
        return pageNum >= pages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The object goes into the parcel as one string, so flags has no effect and nothing else
        // is written for it.
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    public static final Creator<TopicDetailJsonResponse> CREATOR = new Creator<TopicDetailJsonResponse>() {
        @Override
        public TopicDetailJsonResponse createFromParcel(android.os.Parcel in) {
            return new com.google.gson.Gson().fromJson(in.readString(), TopicDetailJsonResponse.class);
        }

        @Override
        public TopicDetailJsonResponse[] newArray(int size) {
            return new TopicDetailJsonResponse[size];
        }
    };
}
