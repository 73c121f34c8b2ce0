/* Stand-in for the Ainemo video SDK's answer-publish start notice (vendor SDK, not served): the results' page. */
package com.ainemo.sdk.model;

public class PublishStartResponse {
    private final int voteType;
    private final String page;

    public PublishStartResponse(int voteType, String page) {
        this.voteType = voteType;
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public int getVoteType() {
        return voteType;
    }
}
