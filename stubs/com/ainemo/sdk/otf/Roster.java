/* Stand-in for the Ainemo video SDK's roster entry (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public class Roster {
    private final String deviceId;
    private final String deviceName;

    public Roster(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
