package com.dravator.basic.dao.model.response.advert;

import java.util.List;

/** An advert in a news list: its pictures, or its video with a cover, and its label. */
public class AdvertBean {
    private String label;
    private List<AdvertFileBean> picList;
    private String videoUrl;
    private String coverPath;

    public String getLabel() {
        return label;
    }

    public List<AdvertFileBean> getPicList() {
        return picList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
