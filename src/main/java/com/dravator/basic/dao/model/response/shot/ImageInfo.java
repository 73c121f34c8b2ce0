/*
 * Holds one image's full and small addresses with its width and height, all read and set through
 * plain accessors.
 */
package com.dravator.basic.dao.model.response.shot;

/** An image of a grid: its address, its thumbnail's, and its size. */
public class ImageInfo {
    private String path;
    private String path_s;
    /**
     * Width and height are ints that stay 0 until set, so a ratio worked from them must guard
     * against dividing by zero.
     */
    private int imgW;
    private int imgH;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath_s() {
        return path_s;
    }

    public void setPath_s(String path_s) {
        this.path_s = path_s;
    }

    public int getImgW() {
        return imgW;
    }

    public void setImgW(int imgW) {
        this.imgW = imgW;
    }

    public int getImgH() {
        return imgH;
    }

    public void setImgH(int imgH) {
        this.imgH = imgH;
    }
}
