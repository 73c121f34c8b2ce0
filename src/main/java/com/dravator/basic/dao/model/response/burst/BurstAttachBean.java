package com.dravator.basic.dao.model.response.burst;

/** A report's file: type 1 an image (path_s its thumbnail), else a video (path), with its size. */
public class BurstAttachBean {
    private int type;
    private String path;
    private String path_s;
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getPath_s() {
        return path_s;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
