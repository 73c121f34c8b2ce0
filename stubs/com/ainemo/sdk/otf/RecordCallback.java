/* Stand-in for the Ainemo video SDK's cloud-recording callback (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public interface RecordCallback {
    void onFailed(String errorJson);

    void onSuccess();
}
