/* Stand-in for the Ainemo video SDK's answer-publish start notice (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class PublishStartResponse {
    private int voteType;

    public int getVoteType() {
        return voteType;
    }
}
