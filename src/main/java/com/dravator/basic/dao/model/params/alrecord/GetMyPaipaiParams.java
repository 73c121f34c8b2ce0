package com.dravator.basic.dao.model.params.alrecord;

/** A page of one media account's own user videos. */
public class GetMyPaipaiParams {
    public String mediaId;
    public int pageNum;
    public int pageSize;
}
