/* Stand-in for the NetEase IM SDK's file attachment (IM service SDK, not served): a file by path or URL. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    private String path;
    private String url;
    private String displayName;
    private String extension;
    private String md5;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * The send flag is ignored, so the local path is always written; the SDK leaves the local path
     * out of the JSON it sends.
     */
    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("url", url).put("name", displayName)
                    .put("ext", extension).put("md5", md5).put("size", size).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
