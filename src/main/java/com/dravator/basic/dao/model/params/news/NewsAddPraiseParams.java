package com.dravator.basic.dao.model.params.news;

/** Praises a news item (or cancels the praise). */
public class NewsAddPraiseParams {
    private String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
