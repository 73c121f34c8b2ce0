/* Stand-in for the Ainemo video SDK's start settings (vendor SDK, not served): the values the app sets. */
package com.ainemo.sdk.otf;

public class Settings {
    private final String extId;
    private final String clientId;
    private final String clientSecret;
    private String privateCloudAddress;
    private boolean uiNeedSpeakers;
    private boolean enableFaceRecognize;
    private boolean enableVirtualBg;
    private String videoMaxResolutionTx;
    private int defaultCameraId;

    public Settings(String extId, String clientId, String clientSecret) {
        this.extId = extId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getExtId() {
        return extId;
    }

    public void setPrivateCloudAddress(String address) {
        privateCloudAddress = address;
    }

    public String getPrivateCloudAddress() {
        return privateCloudAddress;
    }

    public boolean getUiNeedSpeakers() {
        return uiNeedSpeakers;
    }

    public void setUiNeedSpeakers(boolean uiNeedSpeakers) {
        this.uiNeedSpeakers = uiNeedSpeakers;
    }

    public boolean isEnableFaceRecognize() {
        return enableFaceRecognize;
    }

    public void setEnableFaceRecognize(boolean enableFaceRecognize) {
        this.enableFaceRecognize = enableFaceRecognize;
    }

    public boolean isEnableVirtualBg() {
        return enableVirtualBg;
    }

    public void setEnableVirtualBg(boolean enableVirtualBg) {
        this.enableVirtualBg = enableVirtualBg;
    }

    public String getVideoMaxResolutionTx() {
        return videoMaxResolutionTx;
    }

    public void setVideoMaxResolutionTx(String resolution) {
        videoMaxResolutionTx = resolution;
    }

    public int getDefaultCameraId() {
        return defaultCameraId;
    }

    public void setDefaultCameraId(int id) {
        defaultCameraId = id;
    }
}
