/*
 * The live-training calls for the backend stand-in (POST /train/<call>): each answers {status, msg, ...} over the
 * in-memory lives, watch times and sign-ins, seeded from the "liveTrain" part of seed.json. A live's password
 * stays on the server; type 3 lives are open to everyone. Lists are paged by 10.
 */
package server;

import static server.MkBackend.number;
import static server.MkBackend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class LiveTrainBackend {
    private final List<JsonObject> lives = new CopyOnWriteArrayList<>();
    private final List<JsonObject> watches = new CopyOnWriteArrayList<>();
    private final List<JsonObject> signs = new CopyOnWriteArrayList<>();
    private final List<JsonObject> questions = new CopyOnWriteArrayList<>();

    LiveTrainBackend(JsonObject seed, Map<String, BackendServer.Route> routes) {
        for (JsonElement live : seed.getAsJsonArray("lives")) lives.add(live.getAsJsonObject());
        for (JsonElement watch : seed.getAsJsonArray("watches")) watches.add(watch.getAsJsonObject());
        for (JsonElement sign : seed.getAsJsonArray("signs")) signs.add(sign.getAsJsonObject());
        for (JsonElement question : seed.getAsJsonArray("questions")) questions.add(question.getAsJsonObject());
        routes.put("/train/liveList", (body, user) -> lives(body, null));
        routes.put("/train/myLiveList", (body, user) -> user == null ? status(401, "请先登录") : lives(body, text(user, "userId")));
        routes.put("/train/checkLiveCode", (body, user) -> {
            JsonObject live = live(text(body, "liveId"));
            if (live == null) return status(404, "直播不存在");
            JsonObject answer = status(200, null);
            answer.addProperty("data", text(body, "liveCode") != null && text(body, "liveCode").equals(text(live, "password")));
            return answer;
        });
        routes.put("/train/viewDurationByUser", (body, user) -> {
            if (user == null) return status(401, "请先登录");
            long seconds = 0;
            for (JsonObject watch : of(watches, user)) seconds += watch.get("seconds").getAsLong();
            JsonObject answer = status(200, null);
            answer.addProperty("data", seconds / 3600 + "-" + seconds % 3600 / 60 + "-" + seconds % 60);
            return answer;
        });
        routes.put("/train/signRecordByUser", (body, user) -> user == null ? status(401, "请先登录") : page(body, of(signs, user)));
        routes.put("/train/viewRecordByUser", (body, user) -> {
            if (user == null) return status(401, "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject watch : of(watches, user)) {
                JsonObject row = watch.deepCopy();
                long seconds = watch.get("seconds").getAsLong();
                row.addProperty("title", text(live(text(watch, "liveId")), "title"));
                row.addProperty("duration", seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟" + seconds % 60 + "秒");
                rows.add(row);
            }
            return page(body, rows);
        });
        routes.put("/train/questionsByUser", (body, user) -> {
            if (user == null) return status(401, "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject question : of(questions, user)) {
                JsonObject row = question.deepCopy();
                row.addProperty("liveTitle", text(live(text(question, "liveId")), "title"));
                row.addProperty("status", question.has("answer") ? "已回复" : "待回复");
                rows.add(row);
            }
            return page(body, rows);
        });
    }

    JsonObject live(String id) {
        for (JsonObject live : lives) {
            if (live.get("id").getAsString().equals(id)) return live;
        }
        return null;
    }

    /** The lives whose title holds the keywords, of one anchor when anchorId is given, as list rows {id, data}. */
    private JsonObject lives(JsonObject body, String anchorId) {
        String keywords = text(body, "keywords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject live : lives) {
            if (anchorId != null && !anchorId.equals(text(live, "anchorId"))) continue;
            if (keywords != null && !text(live, "title").contains(keywords)) continue;
            JsonObject data = live.deepCopy();
            data.remove("password");
            JsonObject row = new JsonObject();
            row.addProperty("id", text(live, "id"));
            row.add("data", data);
            rows.add(row);
        }
        return page(body, rows);
    }

    private static List<JsonObject> of(List<JsonObject> records, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject record : records) {
            if (text(user, "userId").equals(text(record, "userId"))) mine.add(record);
        }
        return mine;
    }

    private static JsonObject page(JsonObject body, List<JsonObject> all) {
        int page = Math.max(1, number(body, "page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) list.add(all.get(i));
        JsonObject answer = status(200, null);
        answer.add("list", list);
        answer.addProperty("total", all.size());
        return answer;
    }

    static JsonObject status(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }
}
