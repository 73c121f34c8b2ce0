/*
 * Stand-in for the Alivc live-push SDK (a vendor SDK that drives the camera and a streaming service; not served).
 * A plain replacement that lets the app's code run: it keeps the pusher's state and calls its listener back. Its
 * licence registration always refuses, and a push without a licence is refused through the SDK error callback.
 */
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_480P, RESOLUTION_540P, RESOLUTION_720P, RESOLUTION_1080P
}
