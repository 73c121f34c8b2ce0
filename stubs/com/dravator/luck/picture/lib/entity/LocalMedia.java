/* Stand-in for the PictureSelector fork's picked item (see PictureSelector): its address. */
package com.dravator.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The video's length in ms: the system pickers don't tell it. */
    public long getDuration() {
        return 0;
    }
}
