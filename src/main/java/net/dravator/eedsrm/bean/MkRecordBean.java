/*
 * Stores one record as a Realm-persisted object, where each private field becomes a stored column
 * and the accessors are the only way to reach them. On an instance managed by a Realm, the getters
 * read from the database and the setters write to it, so setters must run inside a write
 * transaction. An unmanaged instance acts as a plain object until it is copied into a Realm.
 * Numeric fields start at 0 and reference fields at null.
 */
package net.dravator.eedsrm.bean;

import io.realm.RealmObject;

import java.util.Date;

public class MkRecordBean extends RealmObject {
    /**
     * No primary-key annotation is present, so Realm does not stop two records from sharing the
     * same id, and a lookup by id can return several matches.
     */
    private String id;
    private String cnTitle;//中文标题
    private String mwTitle;//蒙文标题
    /**
     * The two date fields use different types: creationDate is a nullable Date, while releaseDate
     * is a primitive long that cannot be null and reads as 0 when never set.
     */
    private Date creationDate;
    private long releaseDate;
    private int dataMark;
    private int dataType;
    /**
     * The three collect counters are independent ints; nothing here sums them or keeps them in
     * step with commentTotal.
     */
    private int collect1Total;
    private int collect2Total;
    private int collect3Total;
    private int commentTotal;
    private String content;//内容
    private String imgApp;
    private String imgWeb;
    private String commentContent;
    /**
     * type and dataType are separate columns set independently, so changing one leaves the other
     * as it was.
     */
    private int type;
    public String getCnTitle() {
        return cnTitle;
    }

    public void setCnTitle(String cnTitle) {
        this.cnTitle = cnTitle;
    }

    public int getCollect1Total() {
        return collect1Total;
    }

    public void setCollect1Total(int collect1Total) {
        this.collect1Total = collect1Total;
    }

    public int getCollect2Total() {
        return collect2Total;
    }

    public void setCollect2Total(int collect2Total) {
        this.collect2Total = collect2Total;
    }

    public int getCollect3Total() {
        return collect3Total;
    }

    public void setCollect3Total(int collect3Total) {
        this.collect3Total = collect3Total;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getDataMark() {
        return dataMark;
    }

    public void setDataMark(int dataMark) {
        this.dataMark = dataMark;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgApp() {
        return imgApp;
    }

    public void setImgApp(String imgApp) {
        this.imgApp = imgApp;
    }

    public String getImgWeb() {
        return imgWeb;
    }

    public void setImgWeb(String imgWeb) {
        this.imgWeb = imgWeb;
    }

    public String getMwTitle() {
        return mwTitle;
    }

    public void setMwTitle(String mwTitle) {
        this.mwTitle = mwTitle;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    /**
     * On a managed object this write goes straight to the database, so it throws unless a write
     * transaction is open.
     */
    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
