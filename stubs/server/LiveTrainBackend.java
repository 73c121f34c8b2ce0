/*
 * The live-training calls for the backend stand-in (POST /train/<call>): each answers {status, msg, ...} over the
 * in-memory lives, watch times and sign-ins, seeded from the "liveTrain" part of seed.json. A live's password
 * stays on the server; type 3 lives are open to everyone. Lists are paged by 10. Sign-in is daily: a live with
 * "signIn": false asks for none. Joining a live gives the id that reports the leaving, with the playing position.
 * A live's reports are its "reports"; /news/addReadCount counts the visits of a content.
 */
package server;

import static server.MkBackend.number;
import static server.MkBackend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveTrainBackend {
    private final List<JsonObject> lives = new CopyOnWriteArrayList<>();
    private final List<JsonObject> watches = new CopyOnWriteArrayList<>();
    private final List<JsonObject> signs = new CopyOnWriteArrayList<>();
    private final List<JsonObject> questions = new CopyOnWriteArrayList<>();
    /** Visits by the id that joining answered: userId, liveId, joined (ms), then position when left. */
    public final Map<String, JsonObject> visits = new ConcurrentHashMap<>();
    /** "userId:liveId" of the praises and the appointments; the comments as sent. */
    public final Set<String> praises = ConcurrentHashMap.newKeySet();
    public final Set<String> appointments = ConcurrentHashMap.newKeySet();
    public final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    /** Visits counted by content id. */
    public final Map<String, Integer> visitCounts = new ConcurrentHashMap<>();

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
        routes.put("/train/liveDetail", (body, user) -> detail(user, text(body, "liveId")));
        routes.put("/train/signState", (body, user) -> user == null ? status(401, "请先登录") : signState(user, text(body, "liveId")));
        routes.put("/train/userToSign", (body, user) -> {
            if (user == null) return status(401, "请先登录");
            JsonObject state = signState(user, text(body, "liveId"));
            if (!state.has("signState")) return state;
            JsonObject answer = status(200, state.get("signState").getAsInt() == 0 ? null : "无需签到或今日已签到");
            answer.addProperty("data", state.get("signState").getAsInt() == 0);
            if (state.get("signState").getAsInt() == 0) {
                JsonObject sign = new JsonObject();
                sign.addProperty("userId", text(user, "userId"));
                sign.addProperty("liveId", text(body, "liveId"));
                sign.addProperty("title", text(live(text(body, "liveId")), "title"));
                sign.addProperty("signTime", now("yyyy-MM-dd HH:mm"));
                sign.addProperty("status", "已签到");
                signs.add(0, sign);
            }
            return answer;
        });
        routes.put("/train/joinLive", (body, user) -> {
            if (user == null) return status(401, "请先登录");
            if (live(text(body, "liveId")) == null) return status(404, "直播不存在");
            JsonObject visit = new JsonObject();
            visit.addProperty("userId", text(user, "userId"));
            visit.addProperty("liveId", text(body, "liveId"));
            visit.addProperty("joined", System.currentTimeMillis());
            String exitId = UUID.randomUUID().toString();
            visits.put(exitId, visit);
            return data(exitId);
        });
        routes.put("/train/leaveLive", (body, user) -> {
            JsonObject visit = visits.get(String.valueOf(text(body, "exitId")));
            if (visit == null || user == null || !text(user, "userId").equals(text(visit, "userId"))) return status(404, "没有这次观看");
            visit.addProperty("position", text(body, "position"));
            JsonObject watch = new JsonObject();
            watch.addProperty("userId", text(visit, "userId"));
            watch.addProperty("liveId", text(visit, "liveId"));
            watch.addProperty("seconds", (System.currentTimeMillis() - visit.get("joined").getAsLong()) / 1000);
            watch.addProperty("watchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(visit.get("joined").getAsLong())));
            watches.add(0, watch);
            return status(200, null);
        });
        routes.put("/train/viewPosition", (body, user) -> {
            String position = null;
            for (JsonObject visit : visits.values()) {
                if (user != null && key(user, text(body, "liveId")).equals(text(visit, "userId") + ":" + text(visit, "liveId"))
                        && visit.has("position")) position = text(visit, "position");
            }
            return data(position);
        });
        routes.put("/train/activityList", (body, user) -> status(200, null));
        routes.put("/train/liveReportList", (body, user) -> {
            JsonObject live = live(text(body, "liveId"));
            if (live == null) return status(404, "直播不存在");
            JsonObject answer = status(200, null);
            answer.add("list", live.has("reports") ? live.get("reports") : new JsonArray());
            return answer;
        });
        routes.put("/news/addReadCount", (body, user) -> {
            visitCounts.merge(String.valueOf(text(body, "id")), 1, Integer::sum);
            return status(200, null);
        });
        routes.put("/train/comment", (body, user) -> {
            if (user == null) return status(401, "请先登录");
            if (live(text(body, "liveId")) == null) return status(404, "直播不存在");
            JsonObject comment = body.deepCopy();
            comment.addProperty("userId", text(user, "userId"));
            comments.add(comment);
            return status(200, null);
        });
        routes.put("/train/addPraise", (body, user) -> toggle(praises, user, body, true));
        routes.put("/train/cancelPraise", (body, user) -> toggle(praises, user, body, false));
        routes.put("/train/doAdvance", (body, user) -> toggle(appointments, user, body, true));
        routes.put("/train/cancelAdvance", (body, user) -> toggle(appointments, user, body, false));
        routes.put("/train/questions", (body, user) -> {
            if (user == null) return status(401, "请先登录");
            if (live(text(body, "liveId")) == null) return status(404, "直播不存在");
            JsonObject question = new JsonObject();
            question.addProperty("id", UUID.randomUUID().toString());
            question.addProperty("userId", text(user, "userId"));
            question.addProperty("userName", text(user, "username"));
            question.addProperty("liveId", text(body, "liveId"));
            question.addProperty("problemInfo", text(body, "problemInfo"));
            question.addProperty("createTime", now("yyyy-MM-dd HH:mm"));
            questions.add(0, question);
            return status(200, "提问成功");
        });
        routes.put("/train/questionsByLive", (body, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject question : questions) {
                if (String.valueOf(text(body, "liveId")).equals(text(question, "liveId"))) rows.add(question);
            }
            return page(body, rows);
        });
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

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String key(JsonObject user, String liveId) {
        return text(user, "userId") + ":" + liveId;
    }

    private JsonObject signState(JsonObject user, String liveId) {
        JsonObject live = live(liveId);
        if (live == null) return status(404, "直播不存在");
        JsonObject answer = status(200, null);
        answer.addProperty("signState", live.has("signIn") && !live.get("signIn").getAsBoolean() ? 2 : 0);
        for (JsonObject sign : of(signs, user)) {
            if (liveId.equals(text(sign, "liveId")) && text(sign, "signTime").startsWith(now("yyyy-MM-dd"))) {
                answer.addProperty("signState", 1);
                answer.addProperty("signTime", text(sign, "signTime"));
            }
        }
        return answer;
    }

    /** A live as its detail answers it to the user: without its password, with the user's praise and appointment. */
    private JsonObject detail(JsonObject user, String liveId) {
        JsonObject live = live(liveId);
        if (live == null) return status(404, "直播不存在");
        JsonObject answer = live.deepCopy();
        answer.remove("password");
        answer.addProperty("status", 200);
        answer.addProperty("isPraise", user != null && praises.contains(key(user, liveId)) ? 1 : 0);
        answer.addProperty("isAppointment", user != null && appointments.contains(key(user, liveId)) ? 1 : 0);
        return answer;
    }

    private static JsonObject data(String data) {
        JsonObject answer = status(200, null);
        answer.addProperty("data", data);
        return answer;
    }

    /** Adds or removes "userId:liveId" in a set; the live must exist. */
    private JsonObject toggle(Set<String> set, JsonObject user, JsonObject body, boolean on) {
        if (user == null) return status(401, "请先登录");
        if (live(text(body, "liveId")) == null) return status(404, "直播不存在");
        if (on) set.add(key(user, text(body, "liveId"))); else set.remove(key(user, text(body, "liveId")));
        return status(200, null);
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

    /** The sign-ins, newest first. */
    public List<JsonObject> signs() {
        return signs;
    }

    /** The questions asked, newest first. */
    public List<JsonObject> questions() {
        return questions;
    }

    static JsonObject status(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }
}
