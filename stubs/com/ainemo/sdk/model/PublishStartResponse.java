/* Stand-in for the Ainemo video SDK's answer-publish start notice (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class PublishStartResponse {
    private final int voteType;

    public PublishStartResponse(int voteType) {
        this.voteType = voteType;
    }

    public int getVoteType() {
        return voteType;
    }
}
