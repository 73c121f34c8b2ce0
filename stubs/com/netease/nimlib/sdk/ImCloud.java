/*
 * Part of the NetEase IM stand-in (IM service, not served): the in-process IM server. It keeps the teams with their
 * members and names, every message, and per account the conversations it removed or stuck to the top; a sent
 * message is stored and handed to the registered message observers, its file first kept in the file store that the
 * backend lends (so its attachment gets an address). The app's backend stand-in creates and changes teams here, as
 * the real backend does through the IM server's API; the team observers hear of the members who left a team.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

public final class ImCloud {
    private static final Map<String, Team> teams = new LinkedHashMap<>();
    private static final Map<String, Set<String>> members = new LinkedHashMap<>();
    private static final Map<String, String> nicks = new LinkedHashMap<>();
    private static final List<IMMessage> messages = new CopyOnWriteArrayList<>();
    private static final Map<String, Set<String>> stuck = new LinkedHashMap<>();
    private static final Map<String, Map<String, Long>> removed = new LinkedHashMap<>();
    private static final Map<String, List<IMMessage>> collected = new LinkedHashMap<>();
    private static final List<Observer<List<IMMessage>>> receivers = new CopyOnWriteArrayList<>();
    private static final List<Observer<Map.Entry<Team, List<String>>>> leaving = new CopyOnWriteArrayList<>();
    /** Keeps a file (name, bytes) and gives its address. */
    private static volatile BiFunction<String, byte[], String> fileStore;

    private ImCloud() {
    }

    /** Starts empty, as a fresh IM server does. */
    public static synchronized void clear() {
        teams.clear();
        members.clear();
        nicks.clear();
        messages.clear();
        stuck.clear();
        removed.clear();
        collected.clear();
    }

    /** Creates (or renames) a team with its members; a new team starts with a notification to them. */
    public static synchronized void createTeam(String teamId, String name, List<String> accounts) {
        Team team = teams.get(teamId);
        if (team == null) {
            team = new Team(teamId, name);
            team.setCreator(accounts.isEmpty() ? null : accounts.get(0));
            teams.put(teamId, team);
            members.put(teamId, new LinkedHashSet<>(accounts));
            team.setMemberCount(accounts.size());
            IMMessage created = new IMMessage(teamId, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team,
                    com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.notification, name,
                    new com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension(name));
            deliver(created, accounts.isEmpty() ? null : accounts.get(0));
        }
        team.setName(name);
    }

    /** Sets a team's members; the team observers hear of those who left it. */
    public static void setMembers(String teamId, List<String> accounts) {
        Team team;
        List<String> left;
        synchronized (ImCloud.class) {
            left = new ArrayList<>(members.getOrDefault(teamId, new LinkedHashSet<>()));
            left.removeAll(accounts);
            members.put(teamId, new LinkedHashSet<>(accounts));
            team = teams.get(teamId);
            if (team != null) team.setMemberCount(accounts.size());
        }
        if (team == null || left.isEmpty()) return;
        for (Observer<Map.Entry<Team, List<String>>> observer : leaving) observer.onEvent(new AbstractMap.SimpleEntry<>(team, left));
    }

    public static void observeTeamLeave(Observer<Map.Entry<Team, List<String>>> observer, boolean register) {
        if (register) leaving.add(observer);
        else leaving.remove(observer);
    }

    public static void setFileStore(BiFunction<String, byte[], String> store) {
        fileStore = store;
    }

    public static synchronized Team team(String teamId) {
        return teams.get(teamId);
    }

    public static synchronized boolean isMember(String teamId, String account) {
        return members.getOrDefault(teamId, new LinkedHashSet<>()).contains(account);
    }

    public static synchronized List<String> members(String teamId) {
        return new ArrayList<>(members.getOrDefault(teamId, new LinkedHashSet<>()));
    }

    public static synchronized String nick(String account) {
        return nicks.getOrDefault(account, account);
    }

    /** An account's collected messages. */
    public static synchronized List<IMMessage> collection(String account) {
        return collected.computeIfAbsent(account, key -> new ArrayList<>());
    }

    public static synchronized void collect(String account, IMMessage message) {
        collection(account).add(message);
    }

    /** Takes a message out of the store (recall or delete). */
    public static void remove(IMMessage message) {
        messages.remove(message);
    }

    public static synchronized List<Team> teamsOf(String account) {
        List<Team> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : members.entrySet()) {
            if (entry.getValue().contains(account)) list.add(teams.get(entry.getKey()));
        }
        return list;
    }

    public static synchronized void setNick(String account, String nick) {
        nicks.put(account, nick);
    }

    /** Stores a message from an account and hands it to the observers. */
    public static void deliver(IMMessage message, String fromAccount) {
        if (message.getAttachment() instanceof FileAttachment) keep((FileAttachment) message.getAttachment());
        String nick;
        synchronized (ImCloud.class) {
            nick = nicks.get(fromAccount);
        }
        message.setSender(fromAccount, nick == null ? fromAccount : nick, System.currentTimeMillis());
        messages.add(message);
        List<IMMessage> one = new ArrayList<>();
        one.add(message);
        for (Observer<List<IMMessage>> receiver : receivers) receiver.onEvent(one);
    }

    /** A sent file that has no address yet is kept in the file store; its attachment takes the address and md5. */
    private static void keep(FileAttachment attachment) {
        if (attachment.getUrl() != null || attachment.getPath() == null || fileStore == null) return;
        try {
            byte[] bytes = Files.readAllBytes(new File(attachment.getPath()).toPath());
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) md5.append(String.format("%02x", b));
            attachment.setMd5(md5.toString());
            attachment.setUrl(fileStore.apply(attachment.getDisplayName(), bytes));
        } catch (java.io.IOException | java.security.NoSuchAlgorithmException e) {
            // a file that can't be read goes without an address
        }
    }

    public static void observeReceive(Observer<List<IMMessage>> observer, boolean register) {
        if (register) receivers.add(observer);
        else receivers.remove(observer);
    }

    public static List<IMMessage> all() {
        return new ArrayList<>(messages);
    }

    /** A session's messages, oldest first. */
    public static List<IMMessage> history(String sessionId) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.getSessionId().equals(sessionId)) list.add(message);
        }
        return list;
    }

    /** The last message of a session that an account still shows (none after it removed the conversation). */
    public static synchronized IMMessage lastMessage(String account, String sessionId) {
        List<IMMessage> list = history(sessionId);
        if (list.isEmpty()) return null;
        IMMessage last = list.get(list.size() - 1);
        Long removedAt = removed.getOrDefault(account, new LinkedHashMap<>()).get(sessionId);
        return removedAt != null && last.getTime() <= removedAt ? null : last;
    }

    public static synchronized boolean isStuck(String account, String sessionId) {
        return stuck.getOrDefault(account, new LinkedHashSet<>()).contains(sessionId);
    }

    public static synchronized void setStuck(String account, String sessionId, boolean stick) {
        Set<String> set = stuck.computeIfAbsent(account, key -> new LinkedHashSet<>());
        if (stick) set.add(sessionId);
        else set.remove(sessionId);
    }

    public static synchronized void removeConversation(String account, String sessionId) {
        removed.computeIfAbsent(account, key -> new LinkedHashMap<>()).put(sessionId, System.currentTimeMillis());
    }
}
