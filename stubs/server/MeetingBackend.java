/*
 * The video-conference meeting calls for the backend stand-in (POST /meeting/<call>): each answers {code, message,
 * data} over the in-memory meetings, seeded from the "meetings" part of seed.json. State 0 is coming, 1 running,
 * 2 ended, 3 cancelled; list type 1 holds the coming and running meetings (itemType 0), type 2 the past ones
 * (itemType 1), newest first.
 */
package server;

import static server.MkBackend.answer;
import static server.MkBackend.fail;
import static server.MkBackend.number;
import static server.MkBackend.ok;
import static server.MkBackend.success;
import static server.MkBackend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class MeetingBackend {
    private final List<JsonObject> meetings = new CopyOnWriteArrayList<>();

    MeetingBackend(JsonArray seed, Map<String, BackendServer.Route> routes) {
        for (JsonElement meeting : seed) meetings.add(meeting.getAsJsonObject());
        routes.put("/meeting/getMeetingList", (body, user) -> list(body));
        routes.put("/meeting/getMeetingInfo", (body, user) -> meeting(body) == null ? fail("no such meeting") : ok(meeting(body)));
        routes.put("/meeting/joinMeeting", (body, user) -> join(meeting(body), user, true));
        routes.put("/meeting/quitMeeting", (body, user) -> join(meeting(body), user, false));
        routes.put("/meeting/cancelMeeting", (body, user) -> cancel(meeting(body)));
        routes.put("/meeting/deleteMeeting", (body, user) -> {
            JsonObject meeting = meeting(body);
            if (meeting == null || state(meeting) < 2) return fail("only a past meeting can be deleted");
            meetings.remove(meeting);
            return success();
        });
    }

    List<JsonObject> all() {
        return meetings;
    }

    /** A meeting by id, or null. */
    JsonObject meeting(String id) {
        for (JsonObject meeting : meetings) {
            if (meeting.get("id").getAsString().equals(id)) return meeting;
        }
        return null;
    }

    private JsonObject meeting(JsonObject body) {
        return meeting(text(body, "id"));
    }

    private static int state(JsonObject meeting) {
        return meeting.get("state").getAsInt();
    }

    private JsonObject list(JsonObject body) {
        boolean past = number(body, "type") == 2;
        String keyword = text(body, "keyword");
        JsonArray all = new JsonArray();
        for (int i = meetings.size() - 1; i >= 0; i--) {
            JsonObject meeting = meetings.get(i);
            if ((state(meeting) >= 2) != past || keyword != null && !text(meeting, "name").contains(keyword)) continue;
            JsonObject item = meeting.deepCopy();
            item.addProperty("itemType", past ? 1 : 0);
            all.add(item);
        }
        int page = number(body, "page");
        int size = number(body, "size");
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", all.size());
        return ok(data);
    }

    /** Joining or leaving: a coming or running meeting counts the caller among its joined members. */
    private static JsonObject join(JsonObject meeting, JsonObject user, boolean join) {
        if (meeting == null || state(meeting) >= 2) return fail("the meeting is over");
        if (user == null) return answer("401", "not logged in", null);
        if (!meeting.has("joined")) meeting.add("joined", new JsonArray());
        JsonArray joined = meeting.getAsJsonArray("joined");
        joined.remove(user.get("userId"));
        if (join) joined.add(user.get("userId"));
        meeting.addProperty("joinNum", joined.size());
        return success();
    }

    private static JsonObject cancel(JsonObject meeting) {
        if (meeting == null || state(meeting) != 0) return fail("only a coming meeting can be cancelled");
        meeting.addProperty("state", 3);
        meeting.addProperty("cancelTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return success();
    }
}
