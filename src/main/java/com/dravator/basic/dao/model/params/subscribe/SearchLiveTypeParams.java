package com.dravator.basic.dao.model.params.subscribe;

/** A page of the media accounts' lives, those whose title holds the keyword when one is given. */
public class SearchLiveTypeParams {
    public String keyword;
    public int pageNum;
    public int pageSize;
}
