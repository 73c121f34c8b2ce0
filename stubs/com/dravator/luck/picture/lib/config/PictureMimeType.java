/* Stand-in for the PictureSelector fork's media types (see PictureSelector). */
package com.dravator.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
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

    /** A file's media type by its name's extension ("" when unknown). */
    public static String fileToType(java.io.File file) {
        String name = file.getName();
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT));
        return type == null ? "" : type;
    }

    public static boolean isHasImage(String type) {
        return type != null && type.startsWith("image");
    }

    public static boolean isHasVideo(String type) {
        return type != null && type.startsWith("video");
    }
}
