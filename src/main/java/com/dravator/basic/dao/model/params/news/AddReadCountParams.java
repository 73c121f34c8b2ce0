package com.dravator.basic.dao.model.params.news;

/** Counts one visit of a content. */
public class AddReadCountParams {
    public String id;
    public String type;
}
