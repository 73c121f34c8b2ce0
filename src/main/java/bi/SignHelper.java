package bi;

import ok.AppAgentUtils;

/** The sign that integral pages check: MD5 of the timestamp and the open id. */
public final class SignHelper {
    private SignHelper() {
    }

    public static String sign(long timestamp, String openId) {
        return AppAgentUtils.encryptAppPwd(timestamp + String.valueOf(openId));
    }
}
