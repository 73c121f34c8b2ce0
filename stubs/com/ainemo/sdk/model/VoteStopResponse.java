/* Stand-in for the Ainemo video SDK's vote stop notice (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class VoteStopResponse {
    private final String endUtcTime;

    /** endUtcTime: "yyyy-MM-dd HH:mm:ss" in UTC. */
    public VoteStopResponse(String endUtcTime) {
        this.endUtcTime = endUtcTime;
    }

    public String getEndUtcTime() {
        return endUtcTime;
    }
}
