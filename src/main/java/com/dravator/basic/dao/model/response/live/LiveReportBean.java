package com.dravator.basic.dao.model.response.live;

/** One report of a live: a picture (liveType 1), a stream (2) or a recording (3). */
public class LiveReportBean {
    public String id;
    public String title;
    public String content;
    public int liveType;
    public String liveCover;
    public String liveCover_s;
    public String reportImg1;
    public String liveAddress;
    public String playUrlHls;
    public String playbackAddress;
    private boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }
}
