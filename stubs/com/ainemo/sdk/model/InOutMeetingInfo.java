/* Stand-in for the Ainemo video SDK's join/leave notice (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class InOutMeetingInfo {
    public String name;
    /** "in" or "out". */
    public String type;

    public InOutMeetingInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
