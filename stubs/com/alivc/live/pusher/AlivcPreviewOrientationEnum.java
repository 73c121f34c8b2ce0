/*
 * Stand-in for the Alivc live-push SDK (a vendor SDK that drives the camera and a streaming service; not served).
 * A plain replacement that lets the app's code run: it keeps the pusher's state and calls its listener back. Its
 * licence registration always refuses, and a push without a licence is refused through the SDK error callback.
 */
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_HOME_RIGHT, ORIENTATION_LANDSCAPE_HOME_LEFT
}
