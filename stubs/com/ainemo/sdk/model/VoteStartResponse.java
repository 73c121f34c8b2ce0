/* Stand-in for the Ainemo video SDK's vote/quiz/sign-in start notice (vendor SDK, not served): its page's address. */
package com.ainemo.sdk.model;

public class VoteStartResponse {
    private int voteType;
    private String processType;
    private boolean endAuto;
    private long duration;
    private final String page;

    /** endAuto: the vote ends by itself after duration seconds; page: where it is answered. */
    public VoteStartResponse(int voteType, boolean endAuto, long duration, String page) {
        this.voteType = voteType;
        this.endAuto = endAuto;
        this.duration = duration;
        this.page = page;
    }

    public String getPage() {
        return page;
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
