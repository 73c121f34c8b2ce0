/* Stand-in for the NetEase IM UIKit's friend (IM service SDK, not served). */
package com.netease.yunxin.kit.corekit.im.model;

public class FriendInfo {
    private final String account;
    private final String alias;

    public FriendInfo(String account, String alias) {
        this.account = account;
        this.alias = alias;
    }

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }
}
