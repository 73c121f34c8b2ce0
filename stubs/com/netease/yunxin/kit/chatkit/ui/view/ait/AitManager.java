/*
 * Stand-in for the NetEase UIKit's @-mention keeper of a team chat (IM service SDK, not served): the team's members,
 * the accounts mentioned in the message being typed, and their mention block.
 */
package com.netease.yunxin.kit.chatkit.ui.view.ait;

import android.content.Context;

import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AitManager {
    private final String tid;
    private final List<UserInfoWithTeam> members = new ArrayList<>();
    private final Map<String, String> mentioned = new LinkedHashMap<>();

    public AitManager(Context context, String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setTeamMembers(List<UserInfoWithTeam> list) {
        members.clear();
        members.addAll(list);
    }

    public List<String> getAitTeamMember() {
        return new ArrayList<>(mentioned.keySet());
    }

    /** The mention block sent with the message: account to shown name. */
    public Object getAitData() {
        return new LinkedHashMap<>(mentioned);
    }

    @SuppressWarnings("unchecked")
    public void setAitContactsModel(Object model) {
        if (model instanceof Map) mentioned.putAll((Map<String, String>) model);
    }

    public void insertReplyAit(String account, String name) {
        mentioned.put(account, name);
    }

    public void reset() {
        mentioned.clear();
    }
}
