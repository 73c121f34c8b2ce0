package com.dravator.client.bridge.data;

/** The points service's answer to a log: status (590/591: nothing more today), its text, the service's time. */
public class SignLogData {
    public int status;
    public String msg;
    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "SignLogData{status=" + status + ", msg=" + msg + ", timeStamp=" + timeStamp + "}";
    }
}
