/*
 * The "me" pages' calls for the backend stand-in, over the "me" part of seed.json: the signed-in user's points
 * records, a page at a time (POST /user/integralDetail), and the daily point tasks with the user's progress today
 * (POST /user/integralDaysTask); the user's messages (/subscribe/leaveMessageList) and collected news and media
 * contents (/user/collectionList, /user/collectionMediaList), a page at a time, and taking collections out
 * (/news/cancelCollect: comma-separated contentIds; /subscribe/cancelMediaCollect: id).
 */
package server;

import static server.LiveTrainBackend.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

final class MeBackend {
    private final JsonObject seed;

    MeBackend(JsonObject seed, Map<String, BackendServer.Route> routes) {
        this.seed = seed;
        routes.put("/user/integralDetail", this::integralDetail);
        routes.put("/user/integralDaysTask", this::integralDaysTask);
        routes.put("/subscribe/leaveMessageList", (body, user) -> page(body, user, "messages"));
        routes.put("/user/collectionList", (body, user) -> page(body, user, "collections"));
        routes.put("/user/collectionMediaList", (body, user) -> page(body, user, "mediaCollections"));
        routes.put("/news/cancelCollect", (body, user) -> remove(user, "collections", body.get("contentIds").getAsString().split(",")));
        routes.put("/subscribe/cancelMediaCollect", (body, user) -> remove(user, "mediaCollections", body.get("id").getAsString()));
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

    private JsonObject integralDetail(JsonObject body, JsonObject user) {
        if (user == null) return status(401, "请先登录");
        JsonArray all = list(user, "integral");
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
