/*
 * Holds one style card's data read-only through getters, with no setters, and crosses Parcel
 * boundaries as a single JSON string made by Gson. writeToParcel writes the whole object as that
 * string, and CREATOR reads that one string back and parses it into a new StyleCardBean. The two
 * calls must stay paired, one string written for one string read, or the parcel's later contents
 * would be read out of place.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A style card of a news list: the channel it shows and its header image; as a multi-channel card its type and
 * layout (newsType, typographyStyles), title, channel photos and optional carousel above or below them.
 */
public class StyleCardBean implements Parcelable {
    private String channelId;
    private String headImg;
    private String title;
    private int newsType;
    private int typographyStyles;
    private int iconSize;
    private int rowNum;
    private String logo;
    private int isShowTitle;
    private int showCarousel;
    private int carouselPosition;
    private String picRatio;
    /**
     * Nested lists and beans travel inside the same JSON through Gson's reflection, not through
     * their own Parcel code, so a field they add is carried without a change here.
     */
    private List<PhotoCarouselCardBean> carouselList;
    private List<PhotoCarouselCardBean> photoCarouselCardBeans;
    private List<LeaderCardBean> leaderList;
    private String channelCode;
    private List<NewsItemBean> contentList;
    /** As a life-circle card: its users and city topics. */
    private LifeCircleDataBean lifeCircleDataBean;

    public String getChannelId() {
        return channelId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTitle() {
        return title;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getTypographyStyles() {
        return typographyStyles;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getRowNum() {
        return rowNum;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsShowTitle() {
        return isShowTitle;
    }

    public int getShowCarousel() {
        return showCarousel;
    }

    public int getCarouselPosition() {
        return carouselPosition;
    }

    public String getPicRatio() {
        return picRatio;
    }

    public List<PhotoCarouselCardBean> getCarouselList() {
        return carouselList;
    }

    public List<LeaderCardBean> getLeaderList() {
        return leaderList;
    }

    public List<PhotoCarouselCardBean> getPhotoCarouselCardBeans() {
        return photoCarouselCardBeans;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    public LifeCircleDataBean getLifeCircleDataBean() {
        return lifeCircleDataBean;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson serializes every non-static, non-transient field, nested lists included;
        // CREATOR is static and so is left out.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<StyleCardBean> CREATOR = new Creator<StyleCardBean>() {
        @Override
        public StyleCardBean createFromParcel(Parcel in) {
            // Reads back the one string written above; Gson builds the object and fills its fields
            // from that JSON.
            return new Gson().fromJson(in.readString(), StyleCardBean.class);
        }

        @Override
        public StyleCardBean[] newArray(int size) {
            // Returns an array of the asked size with every slot null; the framework fills it.
            return new StyleCardBean[size];
        }
    };
}
