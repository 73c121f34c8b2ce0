/* Stand-in for the Ainemo video SDK's start callback (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public interface NemoSDKInitCallBack {
    void nemoSdkInitSuccess();

    void nemoSdkInitFail(String code, String msg);
}
