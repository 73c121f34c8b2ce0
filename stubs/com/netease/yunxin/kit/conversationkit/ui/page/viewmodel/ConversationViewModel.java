/*
 * Stand-in for the NetEase IM UIKit's conversation list model (IM service SDK, not served), over the in-process IM
 * (ImCloud) for the logged-in account: the teams' conversations with their last message, sorted by the comparator;
 * a received message changes its row; stick-top and delete are kept per account. Results: a fetch is Success; a
 * stick is Finish (type Add), an unstick type Remove; a delete Finish with type Remove.
 */
package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationViewModel extends ViewModel {
    private Comparator<ConversationInfo> comparator;
    private final MutableLiveData<FetchResult<List<ConversationBean>>> queryLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<ConversationBean>>> changeLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<ConversationBean>> stickLiveData = new MutableLiveData<>();
    /**
     * Nothing in this stub ever posts to the user, friend, team or mute live data, or to
     * stickLiveData, so their observers never fire; the kit's model fills them as that data
     * changes.
     */
    private final MutableLiveData<FetchResult<List<UserInfo>>> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<FriendInfo>>> friendInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<Team>>> teamInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<MuteListChangedNotify>> muteInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<String>> addRemoveStickLiveData = new MutableLiveData<>();

    private final Observer<List<IMMessage>> receiver = messages -> {
        List<ConversationBean> changed = new ArrayList<>();
        for (IMMessage message : messages) {
            ConversationBean bean = conversation(message.getSessionId());
            if (bean != null && !changed.contains(bean)) changed.add(bean);
        }
        if (!changed.isEmpty()) changeLiveData.postValue(new FetchResult<>(LoadStatus.Success, changed, FetchResult.FetchType.Update));
    };

    public ConversationViewModel() {
        ImCloud.observeReceive(receiver, true);
    }

    @Override
    protected void onCleared() {
        ImCloud.observeReceive(receiver, false);
    }

    public Comparator<ConversationInfo> getComparator() {
        return comparator;
    }

    public void setComparator(Comparator<ConversationInfo> comparator) {
        this.comparator = comparator;
    }

    public MutableLiveData<FetchResult<List<ConversationBean>>> getQueryLiveData() {
        return queryLiveData;
    }

    public MutableLiveData<FetchResult<List<ConversationBean>>> getChangeLiveData() {
        return changeLiveData;
    }

    public MutableLiveData<FetchResult<ConversationBean>> getStickLiveData() {
        return stickLiveData;
    }

    public MutableLiveData<FetchResult<List<UserInfo>>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public MutableLiveData<FetchResult<List<FriendInfo>>> getFriendInfoLiveData() {
        return friendInfoLiveData;
    }

    public MutableLiveData<FetchResult<List<Team>>> getTeamInfoLiveData() {
        return teamInfoLiveData;
    }

    public MutableLiveData<FetchResult<MuteListChangedNotify>> getMuteInfoLiveData() {
        return muteInfoLiveData;
    }

    public MutableLiveData<FetchResult<String>> getAddRemoveStickLiveData() {
        return addRemoveStickLiveData;
    }

    /** The account's team conversation of a session, or null when it shows none. */
    private ConversationBean conversation(String teamId) {
        String account = NIMClient.getAccount();
        Team team = ImCloud.team(teamId);
        IMMessage last = account == null || team == null ? null : ImCloud.lastMessage(account, teamId);
        if (last == null || !ImCloud.teamsOf(account).contains(team)) return null;
        ConversationInfo info = new ConversationInfo(teamId, SessionTypeEnum.Team);
        info.setTeamInfo(team);
        info.setStickTop(ImCloud.isStuck(account, teamId));
        String content = last.getAttachment() instanceof com.netease.yunxin.kit.corekit.im.model.AttachmentContent
                ? ((com.netease.yunxin.kit.corekit.im.model.AttachmentContent) last.getAttachment()).getContent() : last.getContent();
        info.setLastMessage(last.getMsgType(), content, last.getAttachment(), last.getFromNick(), last.getTime());
        return new ConversationBean(info);
    }

    /**
     * Only the logged-in account's team sessions are listed, and a team with no last message is
     * left out; one-to-one conversations, which the kit's list also holds, never appear here.
     */
    public void fetchConversation() {
        List<ConversationBean> list = new ArrayList<>();
        String account = NIMClient.getAccount();
        if (account != null) {
            for (Team team : ImCloud.teamsOf(account)) {
                ConversationBean bean = conversation(team.getId());
                if (bean != null) list.add(bean);
            }
        }
        if (comparator != null) Collections.sort(list, (a, b) -> comparator.compare(a.getInfoData(), b.getInfoData()));
        queryLiveData.postValue(new FetchResult<>(LoadStatus.Success, list, FetchResult.FetchType.Init));
    }

    public void addStickTop(ConversationBean bean) {
        ImCloud.setStuck(NIMClient.getAccount(), bean.getInfoData().getContactId(), true);
        addRemoveStickLiveData.postValue(new FetchResult<>(LoadStatus.Finish, bean.getInfoData().getContactId(), FetchResult.FetchType.Add));
    }

    public void removeStick(ConversationBean bean) {
        ImCloud.setStuck(NIMClient.getAccount(), bean.getInfoData().getContactId(), false);
        addRemoveStickLiveData.postValue(new FetchResult<>(LoadStatus.Success, bean.getInfoData().getContactId(), FetchResult.FetchType.Remove));
    }

    public void deleteConversation(ConversationBean bean) {
        ImCloud.removeConversation(NIMClient.getAccount(), bean.getInfoData().getContactId());
        List<ConversationBean> removed = new ArrayList<>();
        removed.add(bean);
        changeLiveData.postValue(new FetchResult<>(LoadStatus.Finish, removed, FetchResult.FetchType.Remove));
    }
}
