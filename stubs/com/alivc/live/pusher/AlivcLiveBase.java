/*
 * Stand-in for the Alivc live-push SDK (a vendor SDK that drives the camera and a streaming service; not served).
 * A plain replacement that lets the app's code run: it keeps the pusher's state and calls its listener back. Its
 * licence registration always refuses, and a push without a licence is refused through the SDK error callback.
 */
package com.alivc.live.pusher;

public final class AlivcLiveBase {
    /** The licence registration's refusal, as a licence server's stand-in gives it: no key is valid here. */
    public static final int LICENCE_REFUSED = -1;
    private static boolean registered;

    private AlivcLiveBase() {
    }

    public static int registerSDK() {
        registered = false;
        return LICENCE_REFUSED;
    }

    static boolean isRegistered() {
        return registered;
    }
}
