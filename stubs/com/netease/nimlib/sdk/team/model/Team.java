/* Stand-in for the NetEase IM SDK's team (IM service SDK, not served): a team kept by the in-process IM. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.io.Serializable;

public class Team implements Serializable {
    private final String id;
    private String name;
    private String icon;
    private String extServer;
    private int memberCount;
    private String creator;

    public Team(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getExtServer() {
        return extServer;
    }

    public void setExtServer(String extServer) {
        this.extServer = extServer;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Always All here, where the SDK gives the team's own notification setting.
     */
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return TeamMessageNotifyTypeEnum.All;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getExtension() {
        return null;
    }

    /**
     * Always false here, where the SDK reports whether the whole team is muted.
     */
    public boolean isAllMute() {
        return false;
    }

    /** Whether the logged-in account is still a member. */
    public boolean isMyTeam() {
        return com.netease.nimlib.sdk.ImCloud.isMember(id, com.netease.nimlib.sdk.NIMClient.getAccount());
    }
}
