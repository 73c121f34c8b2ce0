/* Stand-in for the NetEase UIKit's team read receipt (IM service SDK, not served): which message it is for. */
package com.netease.yunxin.kit.chatkit.model;

public class IMTeamMessageReceiptInfo {
    /** The receipt itself. */
    public static class Receipt {
        private final String msgId;

        public Receipt(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgId() {
            return msgId;
        }
    }

    private final Receipt teamMessageReceipt;

    public IMTeamMessageReceiptInfo(String msgId) {
        teamMessageReceipt = new Receipt(msgId);
    }

    public Receipt getTeamMessageReceipt() {
        return teamMessageReceipt;
    }
}
