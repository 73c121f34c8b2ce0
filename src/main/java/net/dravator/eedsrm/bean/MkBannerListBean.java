/*
 * Holds one display entry in public fields filled by three constructors; each sets imageUrl plus
 * some of title, likeCount and dataType, leaving the rest null or 0.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;

public class MkBannerListBean implements Serializable {
    public String imageUrl;
    public String title;
    public int likeCount;
    public int dataType;

    public MkBannerListBean(String imageUrl,String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public MkBannerListBean(String imageUrl,int dataType) {
        this.imageUrl = imageUrl;
        this.dataType=dataType;
    }

    public MkBannerListBean(String imageUrl,int likeCount,int dataType) {
        this.imageUrl = imageUrl;
        this.likeCount=likeCount;
        this.dataType=dataType;
    }
}
