/*
 * The "me" pages' calls for the backend stand-in, over the "me" part of seed.json: the signed-in user's points
 * records and reports, a page at a time (POST /user/integralDetail, /user/myBurstList), and the daily point tasks with the user's progress today
 * (POST /user/integralDaysTask); the user's messages (/subscribe/leaveMessageList), answers (/subscribe/answerList) and collected news and media
 * contents (/user/collectionList, /user/collectionMediaList), a page at a time, collecting a news item
 * (/news/addCollect: contentId) or a media content (/subscribe/addMediaCollect: contentId, mediaId), once each, and
 * taking collections out (/news/cancelCollect: comma-separated contentIds; /subscribe/cancelMediaCollect: id). The cloud points service's
 * log (GET /signapi/third/log/acceptLog?data=...&appKey=...): data is the log's fields, AES-encrypted (ECB, PKCS5,
 * Base64) under the app's aesKey ("signApps"), signed with the MD5 of their sorted values and the app's secret;
 * one log per user, module, action and activity a day earns points, later ones that day answer 590.
 * The check-in tasks ("punchTasks") with the user's actions done on each (POST /user/punchTheClockList by
 * completeState, /user/uploadTaskRate). The points account's entries by month, business code and flow
 * (/user/accountDetailList). A report's detail (/user/burstDetail: id).
 */
package server;

import static server.LiveTrainBackend.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class MeBackend {
    private final JsonObject seed;

    MeBackend(JsonObject seed, List<JsonObject> newsItems, Map<String, BackendServer.Route> routes) {
        this.seed = seed;
        routes.put("/news/addCollect", (body, user) -> collect(user, "collections", newsItems, body.get("contentId").getAsString(), null));
        routes.put("/subscribe/addMediaCollect", (body, user) ->
                collect(user, "mediaCollections", newsItems, body.get("contentId").getAsString(), body.get("mediaId").getAsString()));
        routes.put("/user/integralDetail", (body, user) -> numberedPage(body, user, "integral"));
        routes.put("/user/myBurstList", (body, user) -> numberedPage(body, user, "bursts"));
        routes.put("/user/integralDaysTask", this::integralDaysTask);
        routes.put("/subscribe/leaveMessageList", (body, user) -> page(body, user, "messages"));
        routes.put("/subscribe/answerList", (body, user) -> page(body, user, "answers"));
        routes.put("/user/collectionList", (body, user) -> page(body, user, "collections"));
        routes.put("/user/collectionMediaList", (body, user) -> page(body, user, "mediaCollections"));
        routes.put("/news/cancelCollect", (body, user) -> remove(user, "collections", body.get("contentIds").getAsString().split(",")));
        routes.put("/subscribe/cancelMediaCollect", (body, user) -> remove(user, "mediaCollections", body.get("id").getAsString()));
        routes.put("/signapi/third/log/acceptLog", (body, user) -> acceptLog(body));
        routes.put("/user/punchTheClockList", this::punchTheClockList);
        routes.put("/user/uploadTaskRate", this::uploadTaskRate);
        routes.put("/user/accountDetailList", this::accountDetailList);
        routes.put("/user/burstDetail", this::burstDetail);
    }

    /** One of the user's reports by id, with its text, audit state and files. */
    private JsonObject burstDetail(JsonObject body, JsonObject user) {
        if (user == null) return status(401, "请先登录");
        for (JsonElement burst : list(user, "bursts")) {
            if (burst.getAsJsonObject().get("id").equals(body.get("id"))) {
                JsonObject answer = burst.getAsJsonObject().deepCopy();
                answer.addProperty("status", 200);
                answer.addProperty("msg", "ok");
                return answer;
            }
        }
        return status(404, "爆料不存在");
    }

    /** A page of 10 of the user's points account entries in a month (yyyyMM), of a business code (empty: all) and flow (1 in, -1 out, 0 both). */
    private JsonObject accountDetailList(JsonObject body, JsonObject user) {
        if (user == null) return status(401, "请先登录");
        String month = body.get("month").getAsString();
        String code = body.has("businessCode") ? body.get("businessCode").getAsString() : "";
        int flow = body.has("flow") ? body.get("flow").getAsInt() : 0;
        JsonArray all = new JsonArray();
        for (JsonElement element : list(user, "accounts")) {
            JsonObject entry = element.getAsJsonObject();
            int amount = entry.get("amount").getAsInt();
            if (entry.get("createTime").getAsString().replace("-", "").startsWith(month)
                    && (code.isEmpty() || entry.get("businessCode").getAsString().equals(code)) && amount * flow >= 0) all.add(entry);
        }
        int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < Math.min(all.size(), page * 10); i++) list.add(all.get(i));
        JsonObject answer = status(200, "ok");
        answer.addProperty("isLastPage", page * 10 >= all.size());
        answer.add("list", list);
        return answer;
    }

    private static final String[] PUNCH_COUNTS = {"visitNum", "praiseNum", "commentNum", "shareNum"};

    /** A page of the check-in tasks in the asked state (1: all four actions done), with the number in that state. */
    private JsonObject punchTheClockList(JsonObject body, JsonObject user) {
        if (user == null) return status(401, "请先登录");
        int state = body.has("completeState") ? body.get("completeState").getAsInt() : 0;
        JsonArray all = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("punchTasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int done = 0;
            for (int type = 1; type <= 4; type++) {
                int n = 0;
                for (JsonElement rate : list(user, "punchRates")) {
                    JsonObject r = rate.getAsJsonObject();
                    if (r.get("contentId").equals(task.get("contentId")) && r.get("actionType").getAsInt() == type) n = 1;
                }
                task.addProperty(PUNCH_COUNTS[type - 1], n);
                done += n;
            }
            task.addProperty("state", done == 4 ? 1 : 0);
            if (task.get("state").getAsInt() == state) all.add(task);
        }
        int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject answer = status(200, "ok");
        answer.addProperty("total", all.size());
        answer.add("list", list);
        return answer;
    }

    /** Keeps a task action (actionType 1-4) that the user did on a task's content. */
    private JsonObject uploadTaskRate(JsonObject body, JsonObject user) {
        if (user == null) return status(401, "请先登录");
        int type = body.get("actionType").getAsInt();
        boolean known = false;
        for (JsonElement task : seed.getAsJsonArray("punchTasks")) known |= task.getAsJsonObject().get("contentId").equals(body.get("contentId"));
        if (!known || type < 1 || type > 4) return status(404, "无此任务");
        JsonArray rates = list(user, "punchRates");
        synchronized (rates) {
            JsonObject rate = new JsonObject();
            rate.add("contentId", body.get("contentId"));
            rate.addProperty("actionType", type);
            rates.add(rate);
        }
        return status(200, "ok");
    }

    /** The logs the points service received with a good signature, in order, each with the status it answered. */
    final JsonArray signLogs = new JsonArray();

    private JsonObject acceptLog(JsonObject body) {
        JsonObject app = seed.getAsJsonObject("signApps").getAsJsonObject(body.get("appKey").getAsString());
        if (app == null) return status(401, "unknown appKey");
        JsonObject log;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(app.get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"));
            log = new Gson().fromJson(new String(cipher.doFinal(Base64.getDecoder().decode(body.get("data").getAsString())), StandardCharsets.UTF_8), JsonObject.class);
            List<String> values = new ArrayList<>();
            for (String key : log.keySet()) if (!key.equals("signature")) values.add(log.get(key).getAsString());
            values.add(app.get("appSecret").getAsString());
            Collections.sort(values);
            String signature = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(String.join("", values).getBytes(StandardCharsets.UTF_8))));
            if (!signature.equals(log.get("signature").getAsString())) return status(403, "签名错误");
        } catch (Exception e) {
            return status(400, "data: " + e.getMessage());
        }
        String day = LocalDate.now().toString();
        String what = log.get("userId").getAsString() + ":" + log.get("module").getAsString() + ":" + log.get("action").getAsString()
                + ":" + (log.has("activityId") ? log.get("activityId").getAsString() : "");
        JsonObject answer;
        synchronized (signLogs) {
            boolean done = false;
            for (JsonElement earlier : signLogs) {
                JsonObject e = earlier.getAsJsonObject();
                done |= e.get("status").getAsInt() == 200 && e.get("what").getAsString().equals(what) && e.get("day").getAsString().equals(day);
            }
            answer = done ? status(590, "今日已完成") : status(200, "ok");
            log.addProperty("what", what);
            log.addProperty("day", day);
            log.addProperty("status", answer.get("status").getAsInt());
            signLogs.add(log);
        }
        answer.addProperty("timeStamp", System.currentTimeMillis());
        return answer;
    }

    /** A page of the user's list of that kind, in the seed's order. */
    private JsonObject page(JsonObject body, JsonObject user, String kind) {
        if (user == null) return status(401, "请先登录");
        JsonArray all = list(user, kind);
        int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject answer = status(200, "ok");
        answer.add("list", list);
        return answer;
    }

    /** The news item id into the user's list of that kind, unless it is there; a media content's under "data". */
    private JsonObject collect(JsonObject user, String kind, List<JsonObject> newsItems, String id, String mediaId) {
        if (user == null) return status(401, "请先登录");
        JsonObject item = newsItems.stream().filter(i -> i.get("id").getAsString().equals(id)).findFirst().orElse(null);
        if (item == null) return status(404, "内容不存在");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.add("contentType", item.get("contentType"));
        entry.addProperty("listpattern", item.has("listpattern") ? item.get("listpattern").getAsString() : "1");
        if (mediaId == null) {
            entry.add("title", item.get("title"));
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("mediaId", mediaId);
            data.add("title", item.get("title"));
            entry.add("data", data);
        }
        JsonArray all = list(user, kind);
        synchronized (all) {
            boolean there = false;
            for (JsonElement e : all) there |= e.getAsJsonObject().get("id").getAsString().equals(id);
            if (!there) all.add(entry);
        }
        return status(200, "收藏成功");
    }

    private JsonObject remove(JsonObject user, String kind, String... ids) {
        if (user == null) return status(401, "请先登录");
        JsonArray all = list(user, kind);
        synchronized (all) {
            for (String id : ids) {
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).getAsJsonObject().get("id").getAsString().equals(id)) all.remove(i);
                }
            }
        }
        return status(200, "ok");
    }

    /** The user's list of that kind ("integral", "messages", ...), empty at first. */
    JsonArray list(JsonObject user, String kind) {
        JsonObject all = seed.getAsJsonObject(kind);
        String id = user.get("userId").getAsString();
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    /** A page of the user's list of that kind with its page number and number of pages. */
    private JsonObject numberedPage(JsonObject body, JsonObject user, String kind) {
        if (user == null) return status(401, "请先登录");
        JsonArray all = list(user, kind);
        int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject answer = status(200, "ok");
        answer.addProperty("pageNum", page);
        answer.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        answer.add("list", list);
        return answer;
    }

    /** Each task with remark "done/limit": the user's records of that name made today. */
    private JsonObject integralDaysTask(JsonObject body, JsonObject user) {
        if (user == null) return status(401, "请先登录");
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            long done = 0;
            for (JsonElement record : list(user, "integral")) {
                JsonObject r = record.getAsJsonObject();
                if (r.get("name").getAsString().equals(task.get("name").getAsString()) && r.get("remark").getAsString().startsWith(today)) done++;
            }
            task.addProperty("remark", Math.min(done, task.get("limit").getAsLong()) + "/" + task.get("limit").getAsInt());
            list.add(task);
        }
        JsonObject answer = status(200, "ok");
        answer.add("list", list);
        return answer;
    }
}
