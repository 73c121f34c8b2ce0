/*
 * Holds the music videos as one flat list under data, with no total count or paging, unlike the
 * album and song page beans. Each item has an id, a name, a logo and the video address.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/** The music videos. */
public class MkMVSongBean implements Serializable {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String logo;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }
    }
}
