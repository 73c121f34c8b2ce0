/*
 * Holds the id, title, link, publish time, channel and cover of one content; only the id can be
 * read back, and the rest serves toString.
 */
package track;

/** The content that a tracked action is about. */
public class ContentTrackEntity {
    private String contentId;
    private String title;
    private String url;
    private String publishTime;
    private String channelId;
    private String coverImg;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    @Override
    public String toString() {
        // Leaves out publishTime and coverImg, and unset fields print as null, e.g. with only id
        // 42 set it gives "42 null null null".
        return contentId + " " + title + " " + url + " " + channelId;
    }
}
