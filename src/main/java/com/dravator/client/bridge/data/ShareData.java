package com.dravator.client.bridge.data;

/** What a page asks to share. */
public class ShareData {
    public String title;
    public String desc;
    public String url;
    public String imageUrl;
}
