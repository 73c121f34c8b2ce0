package com.dravator.basic.dao.model.params.news;

/** Asks for one vote's detail. */
public class VoteDetailParams {
    private String voteId;

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
}
