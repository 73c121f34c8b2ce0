/* Stand-in for the NetEase IM UIKit's conversation (IM service SDK, not served): a session and its last message. */
package com.netease.yunxin.kit.conversationkit.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class ConversationInfo {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private boolean stickTop;
    private boolean mute;
    private long time;
    private MsgTypeEnum msgType;
    private String content;
    private MsgAttachment attachment;
    private String fromNick;
    private int unreadCount;
    private Team teamInfo;
    private UserInfo userInfo;
    private FriendInfo friendInfo;

    public ConversationInfo(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public boolean isStickTop() {
        return stickTop;
    }

    public void setStickTop(boolean stickTop) {
        this.stickTop = stickTop;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public long getTime() {
        return time;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setLastMessage(MsgTypeEnum msgType, String content, MsgAttachment attachment, String fromNick, long time) {
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.fromNick = fromNick;
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Team getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(Team teamInfo) {
        this.teamInfo = teamInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public String getName() {
        if (teamInfo != null) return teamInfo.getName();
        return userInfo == null ? contactId : userInfo.getName();
    }

    public String getAvatar() {
        if (teamInfo != null) return teamInfo.getIcon();
        return userInfo == null ? null : userInfo.getAvatar();
    }
}
