/* Stand-in for the Ainemo video SDK's login answer (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public class LoginResponseData {
    private final String displayName;
    private final String externalUserId;

    public LoginResponseData(String displayName, String externalUserId) {
        this.displayName = displayName;
        this.externalUserId = externalUserId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExternalUserId() {
        return externalUserId;
    }
}
