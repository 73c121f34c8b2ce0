/*
 * The mk module's calls for the backend stand-in (POST /mk/<call>): each answers {code, message, data} over the
 * in-memory store, seeded from the "mk" part of seed.json. Code "200" is success; plain answers carry "SUCCESS".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MkBackend {
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();

    MkBackend(JsonObject seed, Map<String, BackendServer.Route> routes) {
        this.seed = seed;
        routes.put("/mk/getConfig", (body, user) -> ok(seed.get("config")));
        routes.put("/mk/updateUserInfo", (body, user) -> saveUser(body));
        routes.put("/mk/getBanners", (body, user) -> ok(page(seed.getAsJsonArray("banners"), 1, 100)));
        routes.put("/mk/getColumns", (body, user) -> ok(page(columns(body), 1, 100)));
        routes.put("/mk/getLives", (body, user) -> ok(seed.get("lives")));
    }

    /** The module's copy of a user, as the app last sent it. */
    JsonObject user(String userId) {
        return users.get(userId);
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    static JsonObject ok(JsonElement data) {
        return answer("200", "", data);
    }

    static JsonObject success() {
        return ok(new JsonPrimitive("SUCCESS"));
    }

    static JsonObject fail(String message) {
        return answer("400", message, null);
    }

    /** One page (from 1) of the items, with the paging fields of the app's list beans. */
    static JsonObject page(JsonArray items, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) list.add(items.get(i));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalCount", items.size());
        data.addProperty("currPage", page);
        data.addProperty("pageSize", size);
        data.addProperty("totalPage", (items.size() + size - 1) / size);
        return data;
    }

    private JsonArray columns(JsonObject body) {
        JsonElement columns = seed.getAsJsonObject("columns").get(String.valueOf(text(body, "type")));
        return columns == null ? new JsonArray() : columns.getAsJsonArray();
    }

    private JsonObject saveUser(JsonObject body) {
        String userId = text(body, "userId");
        if (userId == null || userId.isEmpty()) return fail("userId is required");
        users.put(userId, body.deepCopy());
        return success();
    }
}
