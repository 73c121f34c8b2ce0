package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** An article's detail: the page URL (linkType 0 the app's own article page, else an outside link), its related news and topics. */
public class ArticleDetailResult implements Parcelable {
    private String id;
    private String title;
    private String url;
    private int linkType;
    private int contentType;
    private String mCoverImg_s;
    private String siteId;
    private List<NewsItemBean> relateNews = new ArrayList<>();
    private List<NewsItemBean> relateTopic = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public String getSiteId() {
        return siteId;
    }

    public List<NewsItemBean> getRelateNews() {
        return relateNews;
    }

    public List<NewsItemBean> getRelateTopic() {
        return relateTopic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ArticleDetailResult> CREATOR = new Creator<ArticleDetailResult>() {
        @Override
        public ArticleDetailResult createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ArticleDetailResult.class);
        }

        @Override
        public ArticleDetailResult[] newArray(int size) {
            return new ArticleDetailResult[size];
        }
    };
}
