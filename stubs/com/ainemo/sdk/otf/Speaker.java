/* Stand-in for the Ainemo video SDK's active-speaker entry (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public class Speaker {
    private final String callUri;

    public Speaker(String callUri) {
        this.callUri = callUri;
    }

    public String getCallUri() {
        return callUri;
    }
}
