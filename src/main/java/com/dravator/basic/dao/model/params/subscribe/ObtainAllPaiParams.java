package com.dravator.basic.dao.model.params.subscribe;

/** A page of all user videos, those whose title holds the keyword when one is given. */
public class ObtainAllPaiParams {
    public String keyword;
    public int pageNum;
    public int pageSize;
}
