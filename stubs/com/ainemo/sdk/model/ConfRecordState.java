/* Stand-in for the Ainemo video SDK's cloud-recording state (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class ConfRecordState {
    public String state;
    public String displayName;
    public boolean isRecordingOwner;

    public ConfRecordState(String state, String displayName, boolean isRecordingOwner) {
        this.state = state;
        this.displayName = displayName;
        this.isRecordingOwner = isRecordingOwner;
    }

    @Override
    public String toString() {
        return "ConfRecordState{" + state + ", " + displayName + ", owner=" + isRecordingOwner + "}";
    }
}
