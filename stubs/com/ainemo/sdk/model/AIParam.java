/* Stand-in for the Ainemo video SDK's face-detection result (vendor SDK, not served): whose video, and the name found. */
package com.ainemo.sdk.model;

public class AIParam {
    private final long participantId;
    private final int type;
    private final String callUri;
    private final String name;

    /** type 0: a face recognised, 2: a nameplate. */
    public AIParam(long participantId, int type, String callUri, String name) {
        this.participantId = participantId;
        this.type = type;
        this.callUri = callUri;
        this.name = name;
    }

    public long getParticipantId() {
        return participantId;
    }

    public int getType() {
        return type;
    }

    public String getCallUri() {
        return callUri;
    }

    public String getName() {
        return name;
    }
}
