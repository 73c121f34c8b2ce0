/*
 * A mutable song record in the player's queue: every field has a getter and a setter, so it can be
 * filled field by field in code. It carries the same counters, links and lyric fields as a song
 * list row, plus a creation date, a share address and a type name, but no title. Unlike the page
 * beans, it is not Serializable.
 */
package net.dravator.eedsrm.bean;

import java.util.Date;

/** A song in the player's queue. */
public class MkMusicInfoBean {
    /**
     * Shared by reference: this bean keeps and returns the caller's Date, not a copy.
     */
    private Date creationDate;
    private String id;
    private String name;
    private String logo;
    private String shareUrl;
    private String bgImg;
    private String des;
    private int sort;
    /**
     * The five counters are plain ints, 0 when never set.
     */
    private int readTotal;
    private int commentTotal;
    private int upTotal;
    private int collectTotal;
    private int shareTotal;
    private String typeName;
    private String singerName;
    private String albumName;
    private String url;
    /**
     * Kept apart from lrc; the setters do not keep the two consistent.
     */
    private int haveLRC;
    private String lrc;
    private int form;
    /**
     * An int whose unit this class does not fix.
     */
    private int playTotalTime;

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Later changes to the passed Date show through getCreationDate too.
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getId() {
        return id;
    }

    /**
     * No check is made, so an id can be null or repeated across queue entries.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getReadTotal() {
        return readTotal;
    }

    public void setReadTotal(int readTotal) {
        this.readTotal = readTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getUpTotal() {
        return upTotal;
    }

    public void setUpTotal(int upTotal) {
        this.upTotal = upTotal;
    }

    public int getCollectTotal() {
        return collectTotal;
    }

    public void setCollectTotal(int collectTotal) {
        this.collectTotal = collectTotal;
    }

    public int getShareTotal() {
        return shareTotal;
    }

    public void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored as is with no validation; a null or empty url is accepted.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getHaveLRC() {
        return haveLRC;
    }

    public void setHaveLRC(int haveLRC) {
        this.haveLRC = haveLRC;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public int getPlayTotalTime() {
        return playTotalTime;
    }

    public void setPlayTotalTime(int playTotalTime) {
        this.playTotalTime = playTotalTime;
    }
}
