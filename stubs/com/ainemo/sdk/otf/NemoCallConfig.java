/* Stand-in for the Ainemo video SDK's call settings (vendor SDK, not served). */
package com.ainemo.sdk.otf;

public class NemoCallConfig {
    public String meetingNumber;
    public String meetingPassword;
    public boolean micMute;
    public boolean videoMute;
}
