/*
 * The collaborative module's calls for the backend stand-in, seeded from the "collab" part of seed.json: the group
 * login (the app session "usersign" gives a conference token, the user's organisation and IM account) and joining a
 * conference by its meeting number.
 */
package server;

import static server.MkBackend.fail;
import static server.MkBackend.ok;
import static server.MkBackend.success;
import static server.MkBackend.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CollabBackend {
    private final Map<String, JsonObject> members = new ConcurrentHashMap<>();
    /** Conference tokens given by the group login, by user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();

    CollabBackend(JsonObject seed, Map<String, JsonObject> users, MeetingBackend meetings, Map<String, BackendServer.Route> routes) {
        for (JsonElement member : seed.getAsJsonArray("members")) {
            members.put(text(member.getAsJsonObject(), "userId"), member.getAsJsonObject());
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
    }
}
