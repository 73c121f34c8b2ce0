/* Stand-in for the NetEase UIKit's message helpers (IM service SDK, not served): revoke and mention details. */
package com.netease.yunxin.kit.chatkit.ui.common;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public final class MessageHelper {
    private MessageHelper() {
    }

    /** A revoked text can be edited again. */
    public static boolean revokeMsgIsEdit(ChatMessageBean bean) {
        return bean.isRevoked() && bean.getMessageData().getMessage().getMsgType() == MsgTypeEnum.text;
    }

    public static String getMessageRevokeContent(IMMessageInfo info) {
        return info.getMessage().getContent();
    }

    /** The mention block a message carries (none in the in-process IM). */
    public static Object getAitBlock(IMMessage message) {
        return null;
    }

    /** The name to mention a member by in a team: the name the IM gives. */
    public static String getTeamAitName(String tid, UserInfo user) {
        return user.getName();
    }
}
