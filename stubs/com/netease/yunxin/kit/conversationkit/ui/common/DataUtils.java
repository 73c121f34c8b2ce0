/* Stand-in for the NetEase IM UIKit's lookups (IM service SDK, not served): lists keyed by account or id. */
package com.netease.yunxin.kit.conversationkit.ui.common;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataUtils {
    private DataUtils() {
    }

    public static Map<String, UserInfo> getUserInfoMap(List<UserInfo> list) {
        if (list == null || list.isEmpty()) return null;
        Map<String, UserInfo> map = new HashMap<>();
        for (UserInfo info : list) map.put(info.getAccount(), info);
        return map;
    }

    public static Map<String, Team> getTeamInfoMap(List<Team> list) {
        if (list == null || list.isEmpty()) return null;
        Map<String, Team> map = new HashMap<>();
        for (Team team : list) map.put(team.getId(), team);
        return map;
    }

    public static Map<String, FriendInfo> getFriendInfoMap(List<FriendInfo> list) {
        if (list == null || list.isEmpty()) return null;
        Map<String, FriendInfo> map = new HashMap<>();
        for (FriendInfo info : list) map.put(info.getAccount(), info);
        return map;
    }
}
