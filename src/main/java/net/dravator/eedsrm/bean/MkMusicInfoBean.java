package net.dravator.eedsrm.bean;

/** A song in the player's queue. */
public class MkMusicInfoBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
