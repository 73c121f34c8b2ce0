/* Stand-in for the NetEase UIKit's team member with its user (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.model;

import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class UserInfoWithTeam {
    private final UserInfo teamInfo;

    public UserInfoWithTeam(UserInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    /** The member's account and name in the team. */
    public UserInfo getTeamInfo() {
        return teamInfo;
    }
}
