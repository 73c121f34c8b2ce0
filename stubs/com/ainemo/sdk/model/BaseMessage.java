/* Stand-in for the Ainemo video SDK's whiteboard/annotation message head (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class BaseMessage {
    /** 2 clears every line. */
    private int type;

    public int getType() {
        return type;
    }
}
