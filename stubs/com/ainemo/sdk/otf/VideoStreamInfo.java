/* Stand-in for the Ainemo video SDK's stream size notice (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public class VideoStreamInfo {
    private final int participantId;
    private final int width;
    private final int height;
    private final int originalWidth;
    private final int originalHeight;

    public VideoStreamInfo(int participantId, int width, int height, int originalWidth, int originalHeight) {
        this.participantId = participantId;
        this.width = width;
        this.height = height;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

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
