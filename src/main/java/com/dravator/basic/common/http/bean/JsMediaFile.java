package com.dravator.basic.common.http.bean;

/** A file that a page chose, copied into the app's cache: its path, name, type and size. */
public class JsMediaFile {
    public String path;
    public String name;
    public String mimeType;
    public long size;

    public JsMediaFile(String path, String name, String mimeType, long size) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }
}
