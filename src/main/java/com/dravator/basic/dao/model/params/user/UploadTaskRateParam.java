package com.dravator.basic.dao.model.params.user;

/** A task action done on a content: 1 visit, 2 praise, 3 comment, 4 share. */
public class UploadTaskRateParam {
    public int actionType;
    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
