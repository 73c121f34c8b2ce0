package com.dravator.basic.dao.model.params.subscribe;

/** A page of one media account's content of the given types (comma-separated); the owner also sees unpublished items. */
public class GetContentListByTypeParams {
    public String mediaId;
    public int isOwner;
    public String contentTypes;
    public int pageNum;
    public String userId;
}
