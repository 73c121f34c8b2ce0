/*
 * Models a list response whose data is a plain List of DataBean entries instead of a paged
 * wrapper, alongside a text code and message. Each entry holds the shared item fields plus the
 * liveState and liveType codes.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

public class MkLiveBean implements Serializable {

    private String code;
    private String message;
    /**
     * data is a List directly, so there are no paging counters; an unset list reads null rather
     * than empty.
     */
    private List<DataBean> data;

    /**
     * code is held as text and never interpreted here.
     */
    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        private String content;
        private String id;
        private String mwTitle;
        private String imgApp;
        private String imgWeb;
        private String cnTitle;
        /**
         * releaseDate is a raw long; no conversion to a date happens here.
         */
        private long releaseDate;
        /** 1 preview, 2 live, 3 replay: the live room's extra "liveState". */
        private int liveState;
        /** 1 live room, 2 slow live, 3 visualized live (the liveType of their share links). */
        private int liveType;

        /**
         * liveState and liveType have getters but no setters in this class, so a 0 read here means
         * the value was never assigned.
         */
        public int getLiveState() {
            return liveState;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getMwTitle() {
            return mwTitle;
        }

        public String getImgApp() {
            return imgApp;
        }

        public String getImgWeb() {
            return imgWeb;
        }

        public String getCnTitle() {
            return cnTitle;
        }

        public long getReleaseDate() {
            return releaseDate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMwTitle(String mwTitle) {
            this.mwTitle = mwTitle;
        }

        public void setImgApp(String imgApp) {
            this.imgApp = imgApp;
        }

        public void setImgWeb(String imgWeb) {
            this.imgWeb = imgWeb;
        }

        public void setCnTitle(String cnTitle) {
            this.cnTitle = cnTitle;
        }

        public void setReleaseDate(long releaseDate) {
            this.releaseDate = releaseDate;
        }
    }
}
