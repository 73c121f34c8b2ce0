/* Stand-in for the Ainemo video SDK's call-result callback (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public interface MakeCallResponse {
    void onCallSuccess();

    void onCallFail(String code, String msg);
}
