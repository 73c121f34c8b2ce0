/* Stand-in for the Ainemo video SDK's meeting-management state (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class ConfMgmtState {
    public String operation;
    public boolean muteIsDisabled;
    public String isMuteSpeaker;
    public boolean contentIsDisabled;
    public boolean pictureIsDisabled;
    public boolean whiteboardIsDisabled;
    public boolean annotationIsDisabled;
    public boolean recordIsDisabled;
    public String chairmanUri;
    public String uriReason;
    public String reName;
}
