/*
 * The "me" pages' calls for the backend stand-in, over the "me" part of seed.json: the signed-in user's points
 * records, a page at a time (POST /user/integralDetail), and the daily point tasks with the user's progress today
 * (POST /user/integralDaysTask).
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
    }

    private JsonArray records(JsonObject user) {
        JsonObject all = seed.getAsJsonObject("integral");
        String id = user.get("userId").getAsString();
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    private JsonObject integralDetail(JsonObject body, JsonObject user) {
        if (user == null) return status(401, "请先登录");
        JsonArray all = records(user);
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
            for (JsonElement record : records(user)) {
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
