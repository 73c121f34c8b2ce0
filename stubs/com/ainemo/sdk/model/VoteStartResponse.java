/* Stand-in for the Ainemo video SDK's vote/quiz/sign-in start notice (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class VoteStartResponse {
    private int voteType;
    private String processType;
    private boolean endAuto;
    private long duration;

    /** endAuto: the vote ends by itself after duration seconds. */
    public VoteStartResponse(int voteType, boolean endAuto, long duration) {
        this.voteType = voteType;
        this.endAuto = endAuto;
        this.duration = duration;
    }

    public int getVoteType() {
        return voteType;
    }

    public String getProcessType() {
        return processType;
    }

    public boolean isEndAuto() {
        return endAuto;
    }

    public long getDuration() {
        return duration;
    }
}
