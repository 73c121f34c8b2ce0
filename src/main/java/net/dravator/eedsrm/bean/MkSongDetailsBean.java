/*
 * Holds one detail payload wrapped with a status code and a message string, and can be written
 * with Java serialization. The outer object carries only code, data and message. Every descriptive
 * and counting field sits in the nested DataBean, reached through getData, which stays null until
 * setData is called. Several DataBean fields are typed Object, so they accept any value type and
 * callers must check or cast before use.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes previously serialized copies fail to read.
 */
public class MkSongDetailsBean implements Serializable {

    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * DataBean must itself implement Serializable because the outer class holds it in a
     * non-transient field; without it, serializing the outer object throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * Fields declared as Object serialize only if the value stored in them at run time is
         * itself serializable. A String or Integer works, while a non-serializable object makes
         * writeObject fail.
         */
        private Object albumID;
        private Object albumName;
        private String bgImg;
        /**
         * Counters here are primitive ints, so a missing value reads as 0 rather than null and
         * cannot be told apart from a real zero.
         */
        private int collectTotal;
        private int commentTotal;
        private String des;
        private int form;
        /**
         * haveLRC and lrc are set independently; nothing in this class ties the int to whether lrc
         * is null or empty.
         */
        private int haveLRC;
        private String id;
        private String lrc;
        private String logo;
        private String name;
        /**
         * playTime is typed Object, unlike the int counters, so its runtime type depends entirely
         * on what the setter received.
         */
        private Object playTime;
        private int readTotal;
        private int shareTotal;
        private Object singerID;
        private String singerName;
        private Object songTypeID;
        /**
         * sort is a plain int, and no ordering by it is applied in this class.
         */
        private int sort;
        private Object typeName;
        private int upTotal;
        private String url;

        public Object getAlbumID() {
            return albumID;
        }

        public Object getAlbumName() {
            return albumName;
        }

        public String getBgImg() {
            return bgImg;
        }

        public int getCollectTotal() {
            return collectTotal;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public String getDes() {
            return des;
        }

        public int getForm() {
            return form;
        }

        public int getHaveLRC() {
            return haveLRC;
        }

        public String getId() {
            return id;
        }

        public String getLrc() {
            return lrc;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public Object getPlayTime() {
            return playTime;
        }

        public int getReadTotal() {
            return readTotal;
        }

        public int getShareTotal() {
            return shareTotal;
        }

        public Object getSingerID() {
            return singerID;
        }

        public String getSingerName() {
            return singerName;
        }

        public Object getSongTypeID() {
            return songTypeID;
        }

        public int getSort() {
            return sort;
        }

        public Object getTypeName() {
            return typeName;
        }

        public int getUpTotal() {
            return upTotal;
        }

        public String getUrl() {
            return url;
        }

        public void setAlbumID(Object albumID) {
            this.albumID = albumID;
        }

        public void setAlbumName(Object albumName) {
            this.albumName = albumName;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setCollectTotal(int collectTotal) {
            this.collectTotal = collectTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setForm(int form) {
            this.form = form;
        }

        public void setHaveLRC(int haveLRC) {
            this.haveLRC = haveLRC;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLrc(String lrc) {
            this.lrc = lrc;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayTime(Object playTime) {
            this.playTime = playTime;
        }

        public void setReadTotal(int readTotal) {
            this.readTotal = readTotal;
        }

        public void setShareTotal(int shareTotal) {
            this.shareTotal = shareTotal;
        }

        public void setSingerID(Object singerID) {
            this.singerID = singerID;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongTypeID(Object songTypeID) {
            this.songTypeID = songTypeID;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public void setUpTotal(int upTotal) {
            this.upTotal = upTotal;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
