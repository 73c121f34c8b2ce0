package net.dravator.uisdk.bean;

import java.util.Map;

/** The disconnect reasons' texts (assets/errorcode.json): {"zh_CN": {reason: text}}. */
public class ErrorCode {
    private Map<String, String> zh_CN;

    public Map<String, String> getZh_CN() {
        return zh_CN;
    }
}
