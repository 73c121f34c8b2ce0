/* Stand-in for the Ainemo video SDK's login callback (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public interface ConnectNemoCallback {
    void onSuccess(LoginResponseData data, boolean isDetectingNetworkTopology);

    void onNetworkTopologyDetectionFinished(LoginResponseData data);

    void onFailed(String code);
}
