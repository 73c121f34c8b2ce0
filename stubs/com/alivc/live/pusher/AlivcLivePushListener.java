/*
 * Stand-in for the Alivc live-push SDK (a vendor SDK that drives the camera and a streaming service; not served).
 * A plain replacement that lets the app's code run: it keeps the pusher's state and calls its listener back. Its
 * licence registration always refuses, and a push without a licence is refused through the SDK error callback.
 */
package com.alivc.live.pusher;

/** The pusher's state callbacks: started, errors, and the network's losses and reconnects. */
public interface AlivcLivePushListener {
    void onPushStarted(AlivcLivePusher pusher);

    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onConnectFail(AlivcLivePusher pusher);

    void onConnectionLost(AlivcLivePusher pusher);

    void onReconnectSucceed(AlivcLivePusher pusher);
}
