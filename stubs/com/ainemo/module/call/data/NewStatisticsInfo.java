/* Stand-in for the Ainemo video SDK's call statistics record (vendor SDK, not served). */
package com.ainemo.module.call.data;

public class NewStatisticsInfo {
    /** Seconds since the call connected. */
    public long callDuration;
    public String callNumber;
}
