/*
 * The mk module's calls for the backend stand-in (POST /mk/<call>): each answers {code, message, data} over the
 * in-memory store, seeded from the "mk" part of seed.json. Code "200" is success; plain answers carry "SUCCESS".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

final class MkBackend {
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    private final java.util.Set<String> operations = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    /** The live rooms' websocket. */
    final LiveSocket socket;
    /** Chat tokens handed out by getToken. */
    private final java.util.Set<String> tokens = ConcurrentHashMap.newKeySet();

    MkBackend(JsonObject seed, Map<String, BackendServer.Route> routes, int socketPort) throws java.io.IOException {
        this.seed = seed;
        socket = new LiveSocket(socketPort);
        liveRoutes(routes);
        routes.put("/mk/getConfig", (body, user) -> ok(seed.get("config")));
        routes.put("/mk/updateUserInfo", (body, user) -> saveUser(body));
        routes.put("/mk/getBanners", (body, user) -> ok(page(seed.getAsJsonArray("banners"), 1, 100)));
        routes.put("/mk/getColumns", (body, user) -> ok(page(columns(body), 1, 100)));
        routes.put("/mk/getLives", (body, user) -> ok(seed.get("lives")));
        for (JsonElement comment : seed.getAsJsonArray("comments")) comments.add(comment.getAsJsonObject());
        for (JsonElement operation : seed.getAsJsonArray("operations")) operations.add(operation.getAsString());
        routes.put("/mk/getCommentList", (body, user) -> ok(page(commentsOf(text(body, "userId")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/addOperation", (body, user) -> operate(body, true));
        routes.put("/mk/cancelOperation", (body, user) -> operate(body, false));
        routes.put("/mk/queryOperation", (body, user) -> ok(new JsonPrimitive(operations.contains(operation(body)))));
        routes.put("/mk/getCollectList", (body, user) -> ok(page(operated(body), number(body, "page"), number(body, "size"))));
        routes.put("/mk/clearOperations", (body, user) -> {
            String prefix = text(body, "userId") + "|";
            operations.removeIf(o -> o.startsWith(prefix) && o.endsWith("|" + text(body, "type")));
            return success();
        });
        routes.put("/mk/getComments", (body, user) -> ok(page(commentsUnder(text(body, "dataId")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/addComment", (body, user) -> addComment(body));
        routes.put("/mk/getSeries", (body, user) -> ok(page(seed.getAsJsonArray("series"), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getDianShiDetails", (body, user) -> ok(page(episodes(text(body, "id")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getCommentCount", (body, user) -> ok(new JsonPrimitive(commentsUnder(text(body, "dataId")).size())));
        routes.put("/mk/getColumnArticleList", (body, user) -> ok(page(columnArticles(text(body, "dataId")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/deleteComment", (body, user) -> comments.removeIf(c -> c.get("id").getAsString().equals(text(body, "id"))) ? success() : fail("no such comment"));
        articles(routes);
        registerMusic(routes);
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

    static int number(JsonObject body, String key) {
        return body.has(key) ? body.get(key).getAsInt() : 1;
    }

    private JsonArray commentsOf(String userId) {
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).get("userId").getAsString().equals(userId)) list.add(comments.get(i));
        }
        return list;
    }

    /** The comments still stored, oldest first. */
    List<JsonObject> comments() {
        return comments;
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

    private static String operation(JsonObject body) {
        return text(body, "userId") + "|" + text(body, "dataId") + "|" + text(body, "type");
    }

    /** A like (type 1) or collect (type 2) of an item, kept per user. */
    private JsonObject operate(JsonObject body, boolean add) {
        String userId = text(body, "userId");
        if (userId == null || userId.isEmpty() || text(body, "dataId") == null) return fail("userId and dataId are required");
        if (add) operations.add(operation(body));
        else operations.remove(operation(body));
        return success();
    }

    /** The items the user liked (type 1) or collected (type 2), newest first, each with its id as dataid. */
    private JsonArray operated(JsonObject body) {
        String prefix = text(body, "userId") + "|", suffix = "|" + text(body, "type");
        List<String> all = new java.util.ArrayList<>(operations);
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            String o = all.get(i);
            JsonObject item = o.startsWith(prefix) && o.endsWith(suffix) ? item(o.substring(prefix.length(), o.length() - suffix.length())) : null;
            if (item == null) continue;
            JsonObject row = item.deepCopy();
            row.addProperty("dataid", text(item, "id"));
            list.add(row);
        }
        return list;
    }

    /** Whether the user has liked (type 1) or collected (type 2) the item. */
    boolean hasOperation(String userId, String dataId, int type) {
        return operations.contains(userId + "|" + dataId + "|" + type);
    }

    private JsonArray commentsUnder(String dataId) {
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i);
            if (comment.get("dataid").getAsString().equals(dataId)) {
                JsonObject row = comment.deepCopy();
                JsonObject writer = users.get(comment.get("userId").getAsString());
                row.addProperty("name", writer == null ? "" : text(writer, "nickName"));
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject addComment(JsonObject body) {
        String userId = text(body, "userId"), content = text(body, "content");
        if (userId == null || userId.isEmpty() || content == null || content.isEmpty()) return fail("userId and content are required");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c" + System.nanoTime());
        comment.addProperty("userId", userId);
        comment.addProperty("dataid", text(body, "dataId"));
        JsonObject item = item(text(body, "dataId"));
        if (item != null) comment.addProperty("cnTitle", text(item, "cnTitle"));
        comment.addProperty("commentContent", content);
        comments.add(comment);
        return success();
    }

    private JsonArray columnArticles(String columnId) {
        JsonElement items = seed.getAsJsonObject("columnArticles").get(String.valueOf(columnId));
        return items == null ? new JsonArray() : items.getAsJsonArray();
    }

    /** An article, radio, TV or video item of any column, by id. */
    private JsonObject item(String id) {
        for (String kind : new String[] {"columnArticles", "articles"}) {
            if (!seed.has(kind)) continue;
            for (Map.Entry<String, JsonElement> column : seed.getAsJsonObject(kind).entrySet()) {
                for (JsonElement item : column.getValue().getAsJsonArray()) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonArray episodes(String seriesId) {
        JsonElement items = seed.getAsJsonObject("episodes").get(String.valueOf(seriesId));
        return items == null ? new JsonArray() : items.getAsJsonArray();
    }

    // Articles: column lists, newspaper pages, specials.
    private void articles(Map<String, BackendServer.Route> routes) {
        routes.put("/mk/getArticles", (body, user) -> ok(page(listOf("articles", text(body, "id")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getStoryArticles", (body, user) -> ok(page(seed.getAsJsonArray("stories"), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getSpecialList", (body, user) -> ok(page(seed.getAsJsonArray("specials"), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getSpecialArticleList", (body, user) -> ok(page(listOf("specialArticles", text(body, "code")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getNewsList", (body, user) -> ok(page(newspaperPages(text(body, "id"), text(body, "date")), number(body, "page"), number(body, "size"))));
    }

    // Newspaper pages: the PDFs are files beside this class, served under /mk/files/.
    private String base = "";

    /** Serves stubs/server/<name> at /mk/files/<name>; relative addresses in answers are made absolute on base. */
    void serveFiles(com.sun.net.httpserver.HttpServer http, String base) {
        this.base = base;
        http.createContext("/mk/files/", exchange -> {
            java.nio.file.Path file = java.nio.file.Paths.get("stubs/server", exchange.getRequestURI().getPath().substring("/mk/files/".length())).normalize();
            boolean found = file.startsWith("stubs/server") && java.nio.file.Files.isRegularFile(file);
            byte[] bytes = found ? java.nio.file.Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    private JsonArray newspaperPages(String id, String date) {
        JsonArray list = new JsonArray();
        for (JsonElement item : listOf("newspapers", id)) {
            if (!item.getAsJsonObject().get("date").getAsString().equals(date)) continue;
            JsonObject page = item.getAsJsonObject().deepCopy();
            page.addProperty("content", base + text(page, "content"));
            list.add(page);
        }
        return list;
    }

    JsonArray articlesOf(String columnId) {
        return listOf("articles", columnId);
    }

    /** The seed's items of one kind (articles, newspapers, ...) under a column id. */
    private JsonArray listOf(String kind, String id) {
        JsonElement list = seed.getAsJsonObject(kind).get(String.valueOf(id));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    // ---- music: songs by theme, ranking, home list, album or singer; favourites; search; rankings, singers, albums

    private final Map<String, java.util.Set<String>> musicCollects = new ConcurrentHashMap<>();

    private void registerMusic(Map<String, BackendServer.Route> routes) {
        for (JsonElement collect : seed.getAsJsonArray("musicCollects")) {
            favourites(text(collect.getAsJsonObject(), "userId")).add(text(collect.getAsJsonObject(), "songId"));
        }
        routes.put("/mk/getThemeSongs", (body, user) -> {
            JsonObject data = page(songsWhere("theme", null), 1, 1000);
            data.add("theme", seed.get("musicTheme"));
            return ok(data);
        });
        routes.put("/mk/getSongs", (body, user) -> ok(page(songsWhere(text(body, "of"), text(body, "id")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getCollectSongs", (body, user) -> ok(page(favouriteSongs(text(body, "userId")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/updateCollect", (body, user) -> updateCollect(body));
        routes.put("/mk/searchMusic", (body, user) -> ok(page(searchMusic(text(body, "key"), number(body, "type")), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getRankings", (body, user) -> {
            JsonObject data = page(seed.getAsJsonArray("rankings"), 1, 100);
            data.add("theme", seed.get("musicTheme"));
            return ok(data);
        });
        routes.put("/mk/getSingers", (body, user) -> ok(page(singers(body), number(body, "page"), number(body, "size"))));
        routes.put("/mk/getMvList", (body, user) -> ok(seed.get("mvs")));
        routes.put("/mk/getMusicAlbums", (body, user) -> ok(page(seed.getAsJsonArray("musicAlbums"), number(body, "page"), number(body, "size"))));
    }

    /** The user's favourite song ids. */
    java.util.Set<String> favourites(String userId) {
        return musicCollects.computeIfAbsent(String.valueOf(userId), k -> ConcurrentHashMap.newKeySet());
    }

    /** Songs of a list: "theme" (flagged), "ranking"/"home" (named in its ids), "album"/"singer" (its id). */
    private JsonArray songsWhere(String of, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("songs")) {
            JsonObject song = element.getAsJsonObject();
            boolean in;
            if ("theme".equals(of)) in = song.has("theme");
            else if ("ranking".equals(of) || "home".equals(of)) in = song.has(of + "Ids") && song.getAsJsonArray(of + "Ids").contains(new JsonPrimitive(id));
            else in = String.valueOf(id).equals(text(song, ("album".equals(of) ? "album" : "singer") + "Id"));
            if (in) list.add(song);
        }
        return list;
    }

    private JsonArray favouriteSongs(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement song : seed.getAsJsonArray("songs")) {
            if (favourites(userId).contains(text(song.getAsJsonObject(), "id"))) list.add(song);
        }
        return list;
    }

    private JsonObject updateCollect(JsonObject body) {
        String userId = text(body, "userId");
        if (userId == null || userId.isEmpty()) return fail("userId is required");
        for (String id : String.valueOf(text(body, "ids")).split(",")) {
            if (id.isEmpty()) continue;
            if (number(body, "type") == 0) favourites(userId).add(id);
            else favourites(userId).remove(id);
        }
        return success();
    }

    /** Type 4: song titles, 5: lyrics, 3: singers' names (singer rows), 2: albums' names (album rows). */
    private JsonArray searchMusic(String key, int type) {
        String k = String.valueOf(key).trim();
        JsonArray list = new JsonArray();
        JsonArray from = seed.getAsJsonArray(type == 3 ? "singers" : type == 2 ? "musicAlbums" : "songs");
        for (JsonElement element : from) {
            String field = text(element.getAsJsonObject(), type == 5 ? "lrc" : "name");
            if (field != null && field.contains(k)) list.add(element);
        }
        return list;
    }

    private JsonArray singers(JsonObject body) {
        JsonArray list = new JsonArray();
        String key = body.has("key") ? text(body, "key").trim() : null;
        for (JsonElement element : seed.getAsJsonArray("singers")) {
            JsonObject singer = element.getAsJsonObject();
            if (key != null ? text(singer, "name").startsWith(key) : number(body, "category") == number(singer, "category")) list.add(singer);
        }
        return list;
    }

    /** The live rooms' published JSON files under live/json/live/<id>/ (the lives' content), and their chat calls. */
    private void liveRoutes(Map<String, BackendServer.Route> routes) {
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("liveRooms").entrySet()) {
            JsonObject room = entry.getValue().getAsJsonObject();
            String base = "live/json/live/" + entry.getKey() + "/";
            for (String file : new String[]{"config", "details", "menu", "scenes", "reviews"}) {
                routes.put("/" + base + file + ".json", (body, user) -> ok(room.get(file)));
            }
            for (String part : new String[]{"comment", "report"}) {
                JsonObject piece = new JsonObject();
                piece.addProperty("jsonUrl", base + part + "/1.json");
                JsonArray pieces = new JsonArray();
                pieces.add(piece);
                JsonObject manifest = new JsonObject();
                manifest.add("piecewiseList", pieces);
                room.add(part + "Manifest", manifest);
                routes.put("/" + base + part + "/manifest.json", (body, user) -> ok(room.get(part + "Manifest")));
            }
            routes.put("/" + base + "comment/1.json", (body, user) -> {
                JsonObject chat = new JsonObject();
                chat.add("comments", room.get("chat"));
                return ok(chat);
            });
            routes.put("/" + base + "report/1.json", (body, user) -> ok(room.get("reports")));
            routes.put("/" + base + "menu/3/pictureWall/1.json", (body, user) -> ok(room.get("pictures")));
        }
        routes.put("/mk/getLiveStats", (body, user) -> {
            JsonObject room = seed.getAsJsonObject("liveRooms").getAsJsonObject(text(body, "roomId"));
            return room == null ? fail("no such live") : ok(room.get("praiseNum"));
        });
        routes.put("/mk/getToken", (body, user) -> {
            JsonObject token = new JsonObject();
            token.addProperty("domainName", "mk");
            token.addProperty("token", java.util.UUID.randomUUID().toString());
            token.addProperty("sign", Integer.toHexString(token.get("token").getAsString().hashCode()));
            token.addProperty("appId", "2");
            token.addProperty("siteId", "1");
            token.addProperty("timestamp", System.currentTimeMillis());
            tokens.add(text(token, "token"));
            return ok(token);
        });
        routes.put("/mk/sendComment", (body, user) -> sendComment(body));
    }

    /** Stores a chat message in its room and pushes it to the room's sockets. */
    private JsonObject sendComment(JsonObject body) {
        if (!tokens.contains(String.valueOf(text(body, "token")))) return fail("token expired");
        JsonObject sent = new com.google.gson.Gson().fromJson(text(body, "comment"), JsonObject.class);
        JsonObject room = seed.getAsJsonObject("liveRooms").getAsJsonObject(text(sent, "liveId"));
        if (room == null || text(sent, "content") == null || text(sent, "content").isEmpty()
                || text(sent, "userId") == null || text(sent, "userId").isEmpty()) return fail("liveId, userId and content are required");
        JsonObject comment = new JsonObject();
        comment.addProperty("content", text(sent, "content"));
        comment.addProperty("userId", text(sent, "userId"));
        comment.addProperty("userName", text(sent, "username"));
        comment.addProperty("userHeadImg", text(sent, "headImg"));
        comment.addProperty("createTime", System.currentTimeMillis());
        room.getAsJsonArray("chat").add(comment);
        JsonObject message = new JsonObject();
        message.addProperty("msgType", "comment");
        message.add("data", comment);
        socket.push(text(sent, "liveId"), message);
        JsonObject answer = success();
        answer.addProperty("msg", "SUCCESS");
        return answer;
    }

    /** A live room's chat, oldest first. */
    JsonArray liveChat(String liveId) {
        return liveRoom(liveId).getAsJsonArray("chat");
    }

    JsonObject liveRoom(String liveId) {
        return seed.getAsJsonObject("liveRooms").getAsJsonObject(liveId);
    }
}
