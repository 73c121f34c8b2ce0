/*
 * Stand-in for the Ainemo/XYLink video SDK's entry point (a device and conference service that can't be had,
 * not served): keeps the logged-in external account and the current call; a call to a meeting number connects
 * once an account is logged in. Its licence check (isAuthorize, which gates cloud recording) always refuses.
 */
package com.ainemo.sdk.otf;

public class NemoSDK {
    private static final NemoSDK INSTANCE = new NemoSDK();
    private String displayName;
    private String externalUserId;
    private String callNumber;

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    private Settings settings;

    /** Starts the SDK with the app's settings; it starts once an extension id is given. */
    public void init(android.content.Context context, Settings settings, NemoSDKInitCallBack callBack) {
        if (settings.getExtId() == null || settings.getExtId().isEmpty()) {
            callBack.nemoSdkInitFail(NemoSDKErrorCode.UNAUTHORIZED.getCode(), "no extension id");
            return;
        }
        this.settings = settings;
        callBack.nemoSdkInitSuccess();
    }

    /** Stops the SDK: the account and the call end. */
    public void shutdown() {
        settings = null;
        displayName = null;
        externalUserId = null;
        callNumber = null;
    }

    public boolean inCalling() {
        return callNumber != null;
    }

    public void loginExternalAccount(String displayName, String externalUserId, ConnectNemoCallback callback) {
        if (externalUserId == null || externalUserId.isEmpty()) {
            callback.onFailed(NemoSDKErrorCode.INVALID_USER_ID.getCode());
            return;
        }
        this.displayName = displayName;
        this.externalUserId = externalUserId;
        LoginResponseData data = new LoginResponseData(displayName, externalUserId);
        callback.onSuccess(data, false);
    }

    public void makeCall(NemoCallConfig config, MakeCallResponse response) {
        if (externalUserId == null) {
            response.onCallFail(NemoSDKErrorCode.UNAUTHORIZED.getCode(), "not logged in");
        } else if (config.meetingNumber == null || config.meetingNumber.isEmpty()) {
            response.onCallFail(NemoSDKErrorCode.INVALID_CONFERENCE_NO.getCode(), "no meeting number");
        } else {
            callNumber = config.meetingNumber;
            response.onCallSuccess();
        }
    }

    public void hangup() {
        callNumber = null;
    }

    /** The cloud-recording licence: this stand-in holds none. */
    public boolean isAuthorize() {
        return false;
    }

    public String getUserName() {
        return displayName;
    }
}
