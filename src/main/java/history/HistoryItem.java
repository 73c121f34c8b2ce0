/*
 * Plain data holder for one reading-history entry; setters fill it and HistoryManager turns it
 * into JSON, matching entries by id.
 */
package history;

/** A content in the user's reading history. */
public class HistoryItem {
    /**
     * Gson writes fields under their own names, so this becomes the "id" key that HistoryManager
     * compares to drop duplicates.
     */
    private String id;
    private String title;
    private String url;
    private String publishTime;
    private String channelId;
    private String coverImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
