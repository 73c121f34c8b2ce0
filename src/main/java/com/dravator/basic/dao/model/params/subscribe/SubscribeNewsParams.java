package com.dravator.basic.dao.model.params.subscribe;

/** A page of media news: of the followed media (type 1) or of all media matching the keyword (type 2). */
public class SubscribeNewsParams {
    public int type;
    public String keyword;
    public int pageNum;
    public int pageSize;
}
