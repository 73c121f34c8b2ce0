/* Stand-in for the Ainemo video SDK's recording state names (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public final class RecordingState {
    public static final String RECORDING_STATE_ACTING = "RECORDING_STATE_ACTING";
    public static final String RECORDING_STATE_IDLE = "RECORDING_STATE_IDLE";

    private RecordingState() {
    }
}
