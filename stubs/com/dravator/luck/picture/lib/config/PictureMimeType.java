/* Stand-in for the PictureSelector fork's media types (see PictureSelector). */
package com.dravator.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofVideo() {
        return 2;
    }

    public static String ofMP4() {
        return "video/mp4";
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
