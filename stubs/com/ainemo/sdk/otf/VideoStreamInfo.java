/* Stand-in for the Ainemo video SDK's stream size notice (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public class VideoStreamInfo {
    private int participantId;
    private int width;
    private int height;
    private int originalWidth;
    private int originalHeight;

    public int getParticipantId() {
        return participantId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }
}
