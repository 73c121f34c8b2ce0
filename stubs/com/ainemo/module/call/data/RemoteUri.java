/* Stand-in for the Ainemo video SDK's participant address helper (vendor SDK, not served). */
package com.ainemo.module.call.data;

public final class RemoteUri {
    private RemoteUri() {
    }

    /** A participant's address: its id and device type joined, e.g. "42@SOFT". */
    public static String generateUri(String id, String deviceType) {
        return id + "@" + deviceType;
    }
}
