/*
 * Stand-in for the Alivc live-push SDK (a vendor SDK that drives the camera and a streaming service; not served).
 * A plain replacement that lets the app's code run: it keeps the pusher's state and calls its listener back. Its
 * licence registration always refuses, and a push without a licence is refused through the SDK error callback.
 */
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private AlivcLivePushConfig config;
    private AlivcLivePushListener listener;
    private SurfaceView previewView;
    private boolean pushing;
    private int targetVideoBitrate;

    public void init(Context context, AlivcLivePushConfig config) {
        this.config = config;
    }

    public void setLivePushListener(AlivcLivePushListener listener) {
        this.listener = listener;
    }

    public void startPreview(SurfaceView view) {
        previewView = view;
    }

    public void stopPreview() {
        previewView = null;
    }

    public boolean isPreviewing() {
        return previewView != null;
    }

    /** Pushing needs a registered licence; without one the push is refused through onSDKError. */
    public void startPush(String url) {
        if (!AlivcLiveBase.isRegistered()) {
            listener.onSDKError(this, new AlivcLivePushError(AlivcLiveBase.LICENCE_REFUSED, "licence not registered"));
            return;
        }
        pushing = true;
        listener.onPushStarted(this);
    }

    public void stopPush() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setMute(boolean mute) {
    }

    public void setFlash(boolean flash) {
    }

    public void switchCamera() {
    }

    public void setPushMirror(boolean mirror) {
    }

    public void changeResolution(AlivcResolutionEnum resolution) {
        config.resolution = resolution;
    }

    public AlivcResolutionEnum getResolution() {
        return config.resolution;
    }

    public void setTargetVideoBitrate(int bitrate) {
        targetVideoBitrate = bitrate;
    }

    public int getTargetVideoBitrate() {
        return targetVideoBitrate;
    }

    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
    }

    public void destroy() {
        pushing = false;
        previewView = null;
    }
}
