/*
 * The collaborative module's calls for the backend stand-in, seeded from the "collab" part of seed.json: the group
 * login (the app session "usersign" gives a conference token, the user's organisation and IM account), joining a
 * conference by its meeting number, the organisations and their users, and the group chats with their members and
 * leader. Each group is a team of the in-process IM server (ImCloud), kept in step as the backend changes it.
 */
package server;

import static server.MkBackend.fail;
import static server.MkBackend.ok;
import static server.MkBackend.success;
import static server.MkBackend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.ImCloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CollabBackend {
    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    private final Map<String, JsonObject> users;
    private final JsonArray orgs;
    final Map<String, JsonObject> groups = new ConcurrentHashMap<>();
    /** Conference tokens given by the group login, by user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Files uploaded from the chats, by their path under /collab/files/. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private String base = "";

    CollabBackend(JsonObject seed, Map<String, JsonObject> users, MeetingBackend meetings, Map<String, BackendServer.Route> routes) {
        this.users = users;
        orgs = seed.getAsJsonArray("orgs");
        ImCloud.clear();
        for (JsonElement member : seed.getAsJsonArray("members")) {
            members.put(text(member.getAsJsonObject(), "userId"), member.getAsJsonObject());
            ImCloud.setNick(text(member.getAsJsonObject(), "accid"), name(text(member.getAsJsonObject(), "userId")));
        }
        for (JsonElement group : seed.getAsJsonArray("groups")) {
            JsonObject copy = group.getAsJsonObject().deepCopy();
            groups.put(text(copy, "id"), copy);
            toIm(copy);
        }
        routes.put("/user/groupLogin", (body, user) -> {
            String session = text(body, "usersign");
            for (JsonObject account : users.values()) {
                JsonObject member = members.get(text(account, "userId"));
                if (session == null || !session.equals(text(account, "us")) || member == null) continue;
                String token = UUID.randomUUID().toString();
                tokens.put(text(account, "userId"), token);
                JsonObject login = member.deepCopy();
                login.addProperty("token", token);
                login.addProperty("userName", text(account, "username"));
                return ok(login);
            }
            return fail("not a group member");
        });
        routes.put("/meeting/getConference", (body, user) -> {
            String number = text(body, "id");
            for (JsonObject meeting : meetings.all()) {
                if (number != null && number.equals(text(meeting, "meetingNumber"))) return ok(meeting);
            }
            return fail("no such meeting");
        });
        routes.put("/meeting/getMeetingState", (body, user) -> {
            JsonObject meeting = meetings.meeting(text(body, "id"));
            return meeting != null && meeting.get("state").getAsInt() < 2 ? success() : fail("the meeting is over");
        });
        routes.put("/group/getOrgList", (body, user) -> ok(orgs));
        routes.put("/group/getOrgUserList", (body, user) -> orgUsers(body));
        routes.put("/group/createGroup", this::createGroup);
        routes.put("/group/getNewGroupUserList", (body, user) -> {
            JsonObject group = groups.get(String.valueOf(text(body, "groupId")));
            return group == null ? fail("no such group") : ok(memberList(group));
        });
        routes.put("/group/addUserToNewGroup", (body, user) -> changeMembers(body, true));
        routes.put("/group/deleteNewGroupUser", (body, user) -> changeMembers(body, false));
        routes.put("/group/quitNewGroup", (body, user) -> changeMembers(body, false));
        routes.put("/group/updateGroupName", (body, user) -> {
            JsonObject group = groups.get(String.valueOf(text(body, "groupId")));
            String name = text(body, "name");
            if (group == null || name == null || name.isEmpty()) return fail("no such group");
            group.addProperty("name", name);
            toIm(group);
            return success();
        });
        routes.put("/group/uploadFile", (body, user) -> {
            String name = text(body, "fileName");
            if (name == null || name.isEmpty() || text(body, "bytes").isEmpty()) return fail("文件为空");
            JsonObject file = new JsonObject();
            file.addProperty("url", store(name, java.util.Base64.getDecoder().decode(text(body, "bytes"))));
            file.addProperty("fileName", name);
            return ok(file);
        });
        routes.put("/group/getTopicByTid", (body, user) -> {
            JsonObject group = groups.get(String.valueOf(text(body, "id")));
            if (group == null || !group.has("status")) return fail("no such topic");
            JsonObject topic = new JsonObject();
            topic.addProperty("id", text(group, "id"));
            topic.addProperty("title", text(group, "name"));
            topic.addProperty("status", text(group, "status"));
            topic.addProperty("isLeader", user != null && text(group, "leader").equals(text(user, "userId")));
            topic.addProperty("userNum", group.getAsJsonArray("members").size());
            return ok(topic);
        });
        routes.put("/group/getGroupUserList", (body, user) -> {
            JsonObject group = groups.get(String.valueOf(text(body, "groupId")));
            if (group == null) return fail("no such group");
            JsonObject self = user == null ? null : members.get(text(user, "userId"));
            JsonArray list = new JsonArray();
            for (JsonElement member : memberList(group)) {
                JsonObject org = members.get(text(member.getAsJsonObject(), "userId"));
                boolean own = self != null && org != null && text(self, "orgId").equals(text(org, "orgId"));
                if (body.has("isSelfOrg") && body.get("isSelfOrg").getAsInt() == 1 && !own) continue;
                list.add(member);
            }
            return ok(list);
        });
        routes.put("/group/addUserToTopic", (body, user) -> {
            JsonObject change = new JsonObject();
            change.addProperty("groupId", text(body, "groupId"));
            change.addProperty("userIds", text(body, "userIdList"));
            return changeMembers(change, true);
        });
        routes.put("/group/addIssueMaterial", (body, user) -> addToTopic(body, "materials"));
        routes.put("/group/addIssueAttach", (body, user) -> addToTopic(body, "attachments"));
        routes.put("/group/createVideoCall", (body, user) -> {
            if (user == null) return fail("not logged in");
            String channel = text(body, "channelId");
            JsonObject call = new JsonObject();
            call.addProperty("channelId", channel == null || channel.isEmpty() ? UUID.randomUUID().toString() : channel);
            call.addProperty("userId", text(user, "userId"));
            call.addProperty("token", UUID.randomUUID().toString());
            call.addProperty("nonce", UUID.randomUUID().toString().substring(0, 8));
            call.addProperty("timestamp", System.currentTimeMillis() / 1000 + 86400);
            call.addProperty("appId", "collab");
            call.addProperty("gslb", base);
            return ok(call);
        });
        routes.put("/group/deleteGroupUser", (body, user) -> {
            JsonObject change = new JsonObject();
            change.addProperty("groupId", text(body, "groupId"));
            change.addProperty("userIds", text(body, "userId"));
            return changeMembers(change, false);
        });
    }

    /** Records an uploaded file (material or attachment) on a topic in progress. */
    private JsonObject addToTopic(JsonObject body, String kind) {
        JsonObject group = groups.get(String.valueOf(text(body, "topicId")));
        if (group == null || !group.has("status") || text(body, "url") == null || text(body, "url").isEmpty()) {
            return fail("no such topic or file");
        }
        if (!group.has(kind)) group.add(kind, new JsonArray());
        group.getAsJsonArray(kind).add(body.deepCopy());
        return success();
    }

    /** Keeps a file under /collab/files/; its address, absolute on base. */
    private String store(String name, byte[] bytes) {
        String path = "/collab/files/" + UUID.randomUUID().toString().substring(0, 8) + "/" + name;
        files.put(path, bytes);
        return base + path.substring(1);
    }

    /** Serves the uploaded files at /collab/files/, and keeps the files sent in the IM's chats there too. */
    void serveFiles(com.sun.net.httpserver.HttpServer http, String base) {
        this.base = base;
        ImCloud.setFileStore(this::store);
        http.createContext("/collab/files/", exchange -> {
            byte[] bytes = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(bytes != null ? 200 : 404, bytes != null ? bytes.length : -1);
            if (bytes != null) exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    private String name(String userId) {
        JsonObject user = users.get(userId);
        return user != null ? text(user, "username") : text(members.get(userId), "userName");
    }

    /** The team of a group in the IM server: its name and its members' IM accounts. */
    private void toIm(JsonObject group) {
        List<String> accids = new ArrayList<>();
        for (JsonElement userId : group.getAsJsonArray("members")) {
            JsonObject member = members.get(userId.getAsString());
            if (member != null) accids.add(text(member, "accid"));
        }
        ImCloud.createTeam(text(group, "id"), text(group, "name"), accids);
        if (group.has("type")) ImCloud.team(text(group, "id")).setExtServer("{\"type\":" + group.get("type") + "}");
        ImCloud.setMembers(text(group, "id"), accids);
    }

    private JsonArray memberList(JsonObject group) {
        JsonArray list = new JsonArray();
        for (JsonElement userId : group.getAsJsonArray("members")) {
            JsonObject member = new JsonObject();
            member.addProperty("userId", userId.getAsString());
            member.addProperty("userName", name(userId.getAsString()));
            member.addProperty("isLeader", userId.getAsString().equals(text(group, "leader")));
            list.add(member);
        }
        return list;
    }

    /** A page of 20 users of an organisation, or of all, by keyword. */
    private JsonObject orgUsers(JsonObject body) {
        String orgId = text(body, "id");
        String keyword = text(body, "keyword");
        int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        JsonArray all = new JsonArray();
        for (JsonObject member : members.values()) {
            String name = name(text(member, "userId"));
            if (orgId != null && !orgId.isEmpty() && !orgId.equals(text(member, "orgId"))) continue;
            if (keyword != null && !keyword.isEmpty() && (name == null || !name.contains(keyword))) continue;
            JsonObject user = new JsonObject();
            user.addProperty("id", text(member, "userId"));
            user.addProperty("name", name);
            all.add(user);
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) records.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }

    private JsonObject createGroup(JsonObject body, JsonObject user) {
        JsonArray userIds = body.has("userIds") ? body.getAsJsonArray("userIds") : new JsonArray();
        if (user == null || userIds.size() < 2) return fail("a group chat needs two or more members");
        JsonObject group = new JsonObject();
        group.addProperty("id", "g" + UUID.randomUUID().toString().substring(0, 8));
        group.addProperty("name", text(body, "title"));
        group.addProperty("leader", text(user, "userId"));
        group.add("members", userIds.deepCopy());
        groups.put(text(group, "id"), group);
        toIm(group);
        return ok(group);
    }

    private JsonObject changeMembers(JsonObject body, boolean add) {
        JsonObject group = groups.get(String.valueOf(text(body, "groupId")));
        String ids = text(body, "userIds");
        if (group == null || ids == null || ids.isEmpty()) return fail("no such group or members");
        JsonArray list = group.getAsJsonArray("members");
        for (String id : Arrays.asList(ids.split(","))) {
            JsonElement element = new com.google.gson.JsonPrimitive(id);
            if (add && !list.contains(element) && members.containsKey(id)) list.add(element);
            if (!add) list.remove(element);
        }
        toIm(group);
        return success();
    }
}
