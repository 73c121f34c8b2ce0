/*
 * Keeps one manuscript draft as a mutable bean and flattens it into an Android Parcel, so one
 * screen can pass it to the next in an Intent or Bundle. The Parcel constructor reads sixteen
 * values in exactly the order writeToParcel writes them, with mediaType as the only int. Adding,
 * removing or reordering a field in one method but not the other shifts every later read. The
 * photo list is flattened through PhotoBean's own Parcelable code, so the two classes have to stay
 * in step.
 */
package com.dravator.rmcb.dao.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.rmcb.dao.model.response.work.PhotoBean;

import java.util.ArrayList;

/** A manuscript being edited: what an editor shows and saves, handed between the screens. */
public class ManuscriptDraftEntity implements Parcelable {
    private String manuscriptId;
    private String id;
    private String title;
    private String describe;
    private String content;
    private String fileArr;
    private String fileUrl;
    private String fileName;
    private int mediaType;
    private String createTime;
    private String updateTime;
    private String userId;
    private String coverPath;
    private String videoUrl;
    private String localVideoPath;
    private ArrayList<PhotoBean> photoList;

    /**
     * Leaves every String field and photoList null and mediaType 0 until the setters fill them.
     */
    public ManuscriptDraftEntity() {
    }

    /**
     * Called by CREATOR. Each read must mirror the matching write in writeToParcel, because a
     * Parcel holds values by position, not by name.
     */
    protected ManuscriptDraftEntity(Parcel in) {
        manuscriptId = in.readString();
        id = in.readString();
        title = in.readString();
        describe = in.readString();
        content = in.readString();
        fileArr = in.readString();
        fileUrl = in.readString();
        fileName = in.readString();
        // The single int slot sits between fileName and createTime in both methods; moving it on
        // one side only would misread every field after it.
        mediaType = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        userId = in.readString();
        coverPath = in.readString();
        videoUrl = in.readString();
        localVideoPath = in.readString();
        // Gives null when writeToParcel wrote a null list; otherwise it builds a new ArrayList of
        // PhotoBean objects from the parcel data through PhotoBean.CREATOR.
        photoList = in.createTypedArrayList(PhotoBean.CREATOR);
    }

    public String getManuscriptId() {
        return manuscriptId;
    }

    public void setManuscriptId(String manuscriptId) {
        this.manuscriptId = manuscriptId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileArr() {
        return fileArr;
    }

    public void setFileArr(String fileArr) {
        this.fileArr = fileArr;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it also change this draft.
     */
    public ArrayList<PhotoBean> getPhotoList() {
        return photoList;
    }

    /**
     * Keeps the caller's list by reference, without copying it.
     */
    public void setPhotoList(ArrayList<PhotoBean> photoList) {
        this.photoList = photoList;
    }

    /**
     * The write order must match the Parcel constructor's read order; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(manuscriptId);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(describe);
        dest.writeString(content);
        dest.writeString(fileArr);
        dest.writeString(fileUrl);
        dest.writeString(fileName);
        dest.writeInt(mediaType);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(userId);
        dest.writeString(coverPath);
        dest.writeString(videoUrl);
        dest.writeString(localVideoPath);
        // writeTypedList marks a null list so that the reader gets null back, and it writes each
        // PhotoBean through that class's writeToParcel.
        dest.writeTypedList(photoList);
    }

    @Override
    public int describeContents() {
        // 0 means that none of the flattened values is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a draft from a
     * Parcel; renaming it breaks passing drafts between screens.
     */
    public static final Creator<ManuscriptDraftEntity> CREATOR = new Creator<ManuscriptDraftEntity>() {
        @Override
        public ManuscriptDraftEntity createFromParcel(Parcel in) {
            return new ManuscriptDraftEntity(in);
        }

        @Override
        public ManuscriptDraftEntity[] newArray(int size) {
            return new ManuscriptDraftEntity[size];
        }
    };
}
