/* Stand-in for the Ainemo video SDK's error codes (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public enum NemoSDKErrorCode {
    WRONG_PASSWORD("WRONG_PASSWORD"),
    UNAUTHORIZED("UNAUTHORIZED"),
    INVALID_USER_ID("INVALID_USER_ID"),
    INVALID_CONFERENCE_NO("INVALID_CONFERENCE_NO"),
    MEDIA_CAMERA_ERROR_EVICTED("MEDIA_CAMERA_ERROR_EVICTED");

    private final String code;

    NemoSDKErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
