/* Stand-in for the Ainemo video SDK's vote stop notice (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class VoteStopResponse {
    private String endUtcTime;

    public String getEndUtcTime() {
        return endUtcTime;
    }
}
