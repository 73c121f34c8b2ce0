/*
 * Stand-in for the NetEase UIKit's team chat model (IM service SDK, not served): the team and its members from the
 * in-process IM, and the team's removal once this account has left it (removed, or the team dismissed). The
 * in-process IM keeps no read receipts, so none are reported.
 */
package com.netease.yunxin.kit.chatkit.ui.page.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.chatkit.model.IMTeamMessageReceiptInfo;
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.model.ResultInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatTeamViewModel extends ChatBaseViewModel {
    private final MutableLiveData<FetchResult<List<IMTeamMessageReceiptInfo>>> teamMessageReceiptLiveData = new MutableLiveData<>();
    private final MutableLiveData<Team> teamLiveData = new MutableLiveData<>();
    private final MutableLiveData<Team> teamRemoveLiveData = new MutableLiveData<>();
    private final MutableLiveData<ResultInfo<List<UserInfoWithTeam>>> teamMemberData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<String>>> teamMemberChangeData = new MutableLiveData<>();
    private final Observer<Map.Entry<Team, List<String>>> leaving = left -> {
        if (left.getKey().getId().equals(sessionId) && left.getValue().contains(me())) set(teamRemoveLiveData, left.getKey());
    };

    @Override
    public void init(String sessionId, SessionTypeEnum sessionType) {
        super.init(sessionId, sessionType);
        ImCloud.observeTeamLeave(leaving, true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ImCloud.observeTeamLeave(leaving, false);
    }

    public void requestTeamInfo(String teamId) {
        Team team = ImCloud.team(teamId);
        if (team != null) set(teamLiveData, team);
    }

    public void requestTeamMembers(String teamId) {
        List<UserInfoWithTeam> list = new ArrayList<>();
        for (String account : ImCloud.members(teamId)) {
            list.add(new UserInfoWithTeam(new UserInfo(account, ImCloud.nick(account), null)));
        }
        set(teamMemberData, new ResultInfo<>(list, true));
    }

    public void refreshTeamMessageReceipt(List<ChatMessageBean> visible) {
    }

    /** Whether this account dismissed the team itself. */
    public boolean isMyDismiss() {
        // Fixed at false in this stub, so nothing here ever treats a team's removal as this
        // account's own dismissal; the UIKit model reports whether this account dismissed the
        // team.
        return false;
    }

    public LiveData<FetchResult<List<IMTeamMessageReceiptInfo>>> getTeamMessageReceiptLiveData() {
        return teamMessageReceiptLiveData;
    }

    public LiveData<Team> getTeamLiveData() {
        return teamLiveData;
    }

    public LiveData<Team> getTeamRemoveLiveData() {
        return teamRemoveLiveData;
    }

    public LiveData<ResultInfo<List<UserInfoWithTeam>>> getTeamMemberData() {
        return teamMemberData;
    }

    public LiveData<FetchResult<List<String>>> getTeamMemberChangeData() {
        return teamMemberChangeData;
    }
}
