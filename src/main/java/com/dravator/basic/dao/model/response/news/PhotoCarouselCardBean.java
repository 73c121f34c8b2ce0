package com.dravator.basic.dao.model.response.news;

/** One photo of a multi-channel card: a channel (resource type 1, by its code) or a link (4), with its title and photo. */
public class PhotoCarouselCardBean implements CarouselData {
    private String title;
    private String img;
    private int resourceType;
    private String channelCode;
    private String channelUrl;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    @Override
    public String getCarouselTitle() {
        return title;
    }

    @Override
    public String getCarouselImg() {
        return img;
    }

    @Override
    public String getCarouselVideo() {
        return null;
    }

    @Override
    public boolean isNotShowCarouseTitle() {
        return false;
    }
}
