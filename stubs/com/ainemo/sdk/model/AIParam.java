/* Stand-in for the Ainemo video SDK's face-detection result (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class AIParam {
    private long participantId;
    private int type;
    private String callUri;

    public long getParticipantId() {
        return participantId;
    }

    public int getType() {
        return type;
    }

    public String getCallUri() {
        return callUri;
    }
}
