package com.dravator.basic.dao.model.response.advert;

/** One picture of an advert: its address and its "w:h" ratio. */
public class AdvertFileBean {
    private String url;
    private String ratio;

    public String getUrl() {
        return url;
    }

    public String getRatio() {
        return ratio;
    }
}
