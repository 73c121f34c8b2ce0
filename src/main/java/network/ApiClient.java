package network;

import com.dravator.basic.common.http.RetrofitManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.dravator.eedsrm.bean.MkArticleBean;
import net.dravator.eedsrm.bean.MkBannerBean;
import net.dravator.eedsrm.bean.MkCommentBean;
import net.dravator.eedsrm.bean.MkCommonBean;
import net.dravator.eedsrm.bean.MkConfigBean;
import net.dravator.eedsrm.bean.MkConfigInfoBean;
import net.dravator.eedsrm.bean.MkLiveBean;
import net.dravator.eedsrm.bean.MkSpecialBean;
import net.dravator.eedsrm.bean.MkMVSongBean;
import net.dravator.eedsrm.bean.MkMusicAlbumBean;
import net.dravator.eedsrm.bean.MkMusicSongBean;
import net.dravator.eedsrm.bean.MkMusicThemeBean;
import net.dravator.eedsrm.bean.MkSingerBean;
import net.dravator.eedsrm.bean.MkSongSheetBean;
import net.dravator.eedsrm.bean.MkUnifyBean;
import net.dravator.eedsrm.bean.MkLiveChatBean;
import net.dravator.eedsrm.bean.MkLiveCommentBean;
import net.dravator.eedsrm.bean.MkLiveDetailsBean;
import net.dravator.eedsrm.bean.MkLiveImgAndTextBean;
import net.dravator.eedsrm.bean.MkLiveMenuBean;
import net.dravator.eedsrm.bean.MkLivePictureBean;
import net.dravator.eedsrm.bean.MkLiveReviewBean;
import net.dravator.eedsrm.bean.MkLiveSceneBean;
import net.dravator.eedsrm.bean.MkLiveSend;
import net.dravator.eedsrm.bean.MkTokenBean;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The mk module's calls: POST mk/&lt;call&gt; with a JSON body, answered by {code, message, data}. Code "200" is
 * success; the callback then gets the bean (its whole answer), or for plain answers data as a String ("SUCCESS")
 * or Boolean.
 */
public final class ApiClient {
    interface MkApi {
        @POST("mk/{call}")
        Observable<JsonObject> call(@Path("call") String call, @Body Map<String, Object> body);

        @GET
        Observable<JsonObject> get(@Url String url);

        @POST
        Observable<JsonObject> post(@Url String url, @Body Map<String, Object> body);
    }

    private static final Gson GSON = new Gson();
    private static final Function<JsonObject, Object> DATA = json -> {
        JsonPrimitive data = json.getAsJsonPrimitive("data");
        return data.isBoolean() ? (Object) data.getAsBoolean() : data.getAsString();
    };

    private ApiClient() {
    }

    private static Function<JsonObject, Object> bean(Class<?> type) {
        return json -> GSON.fromJson(json, type);
    }

    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) body.put((String) pairs[i], pairs[i + 1]);
        return body;
    }

    private static void call(String call, Map<String, Object> body, Function<JsonObject, Object> answer, ApiCallback callback) {
        deliver(RetrofitManager.getInstance().create(MkApi.class).call(call, body), answer, callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Observable<JsonObject> request, Function<JsonObject, Object> answer, ApiCallback callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    JsonElement code = json.get("code");
                    if (code != null && "200".equals(code.getAsString())) {
                        callback.onSuccess(answer.apply(json));
                    } else {
                        callback.onError(json.has("message") ? json.get("message").getAsString() : "error");
                    }
                }, error -> callback.onError(((Throwable) error).getMessage()));
    }

    /** The module's switches (greyscale, comments, likes, collects). */
    public static void getConfig(ApiCallback callback) {
        call("getConfig", body(), json -> GSON.fromJson(json, MkConfigBean.class).getData(), callback);
    }

    /** Syncs the host user into the module's user store; "SUCCESS". */
    public static void updateUserInfo(String userId, String headImg, String nickName, ApiCallback callback) {
        call("updateUserInfo", body("userId", userId, "headImg", headImg, "nickName", nickName), DATA, callback);
    }

    /** The home banner's articles. */
    public static void getBanners(ApiCallback callback) {
        call("getBanners", body(), bean(MkBannerBean.class), callback);
    }

    /** The columns of a kind (NewsPaper, Radio, Tv, Story): id and title each. */
    public static void getColumns(String type, ApiCallback callback) {
        call("getColumns", body("type", type), bean(MkBannerBean.class), callback);
    }

    /** The live rooms. */
    public static void getLives(ApiCallback callback) {
        call("getLives", body(), bean(MkLiveBean.class), callback);
    }

    /** The user's comments, newest first, each with the title of what it was written under. */
    public static void getCommentList(String userId, int page, int size, ApiCallback callback) {
        call("getCommentList", body("userId", userId, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** Deletes one of the user's comments; "SUCCESS". */
    public static void deleteComment(String id, ApiCallback callback) {
        call("deleteComment", body("id", id), DATA, callback);
    }

    /** Likes (type 1) or collects (type 2) an item for the user; "SUCCESS". */
    public static void addOperation(String userId, String dataId, int type, ApiCallback callback) {
        call("addOperation", body("userId", userId, "dataId", dataId, "type", type), DATA, callback);
    }

    /** Takes back the user's like (type 1) or collect (type 2) of an item; "SUCCESS". */
    public static void cancelOperation(String userId, String dataId, int type, ApiCallback callback) {
        call("cancelOperation", body("userId", userId, "dataId", dataId, "type", type), DATA, callback);
    }

    /** Whether the user has liked (type 1) or collected (type 2) an item: a Boolean. */
    public static void queryOperation(String userId, String dataId, int type, ApiCallback callback) {
        call("queryOperation", body("userId", userId, "dataId", dataId, "type", type), DATA, callback);
    }

    /** The comments written under an item, newest first. */
    public static void getComments(String dataId, int page, int size, ApiCallback callback) {
        call("getComments", body("dataId", dataId, "page", page, "size", size), bean(MkCommentBean.class), callback);
    }

    /** Writes the user's comment under an item; "SUCCESS". */
    public static void addComment(String userId, String dataId, String content, ApiCallback callback) {
        call("addComment", body("userId", userId, "dataId", dataId, "content", content), DATA, callback);
    }

    /** One page of a radio or TV column's items. */
    public static void getColumnArticleList(String dataId, int page, int size, ApiCallback callback) {
        call("getColumnArticleList", body("dataId", dataId, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** One page of the TV series. */
    public static void getArticles(int page, int size, ApiCallback callback) {
        call("getSeries", body("page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** One page of a series' episodes. */
    public static void getDianShiDetails(String id, int page, int size, ApiCallback callback) {
        call("getDianShiDetails", body("id", id, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** How many comments an item has: an Integer. */
    public static void getCommentCount(String dataId, ApiCallback callback) {
        call("getCommentCount", body("dataId", dataId), json -> json.get("data").getAsInt(), callback);
    }

    /** A column's articles. */
    public static void getArticles(String columnId, int page, int size, ApiCallback callback) {
        call("getArticles", body("id", columnId, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** One page of the user's likes (type 1) or collects (type 2), newest first: the items, each with its dataId. */
    public static void getCollectList(String userId, int type, int page, int size, ApiCallback callback) {
        call("getCollectList", body("userId", userId, "type", type, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** Removes all the user's likes (type 1) or collects (type 2): a String. */
    public static void clearCollects(String userId, int type, ApiCallback callback) {
        call("clearOperations", body("userId", userId, "type", type), DATA, callback);
    }

    /** The articles of one culture column, by its id. */
    public static void getArticlesById(String id, int page, int size, ApiCallback callback) {
        call("getArticles", body("id", id, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** One page of the stories. */
    public static void getStoryArticles(int page, int size, ApiCallback callback) {
        call("getStoryArticles", body("page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** One page of a story's episodes. */
    public static void getStoryDetails(String id, int page, int size, ApiCallback callback) {
        call("getDianShiDetails", body("id", id, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** One page of a culture article's episodes. */
    public static void getArticleDetails(String id, int page, int size, ApiCallback callback) {
        call("getDianShiDetails", body("id", id, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** The pages (PDFs) of a newspaper's issue of one day (yyyy-MM-dd). */
    public static void getNewsList(String id, String date, int page, int size, ApiCallback callback) {
        call("getNewsList", body("id", id, "date", date, "page", page, "size", size), bean(MkArticleBean.class), callback);
    }

    /** The specials (topics). */
    public static void getSpecialList(int page, int size, ApiCallback callback) {
        call("getSpecialList", body("page", page, "size", size), bean(MkSpecialBean.class), callback);
    }

    /** The articles of one special, by its code. */
    public static void getSpecialArticleList(String code, int page, int size, ApiCallback callback) {
        call("getSpecialArticleList", body("code", code, "page", page, "size", size), bean(MkCommonBean.class), callback);
    }

    /** The songs of the theme, with the theme. */
    public static void getThemeSongs(ApiCallback callback) {
        call("getThemeSongs", body(), bean(MkMusicThemeBean.class), callback);
    }

    /** The songs of a ranking. */
    public static void getRankingSongs(String id, int page, int size, ApiCallback callback) {
        songs("ranking", id, page, size, callback);
    }

    /** The songs of a home list. */
    public static void getHomeSongs(String id, int page, int size, ApiCallback callback) {
        songs("home", id, page, size, callback);
    }

    /** The songs of an album. */
    public static void getAlbumSongs(String id, int page, int size, ApiCallback callback) {
        songs("album", id, page, size, callback);
    }

    /** The songs of a singer. */
    public static void getSingerSongs(String id, int page, int size, ApiCallback callback) {
        songs("singer", id, page, size, callback);
    }

    private static void songs(String of, String id, int page, int size, ApiCallback callback) {
        call("getSongs", body("of", of, "id", id, "page", page, "size", size), bean(MkMusicSongBean.class), callback);
    }

    /** A page (10) of the user's favourite songs. */
    public static void getCollectSongs(String userId, int page, ApiCallback callback) {
        call("getCollectSongs", body("userId", userId, "page", page, "size", 10), bean(MkMusicSongBean.class), callback);
    }

    /** Adds (type 0) or removes (type 1) the songs "id1,id2," to or from the user's favourites. */
    public static void updateCollect(String userId, String ids, int type, ApiCallback callback) {
        call("updateCollect", body("userId", userId, "ids", ids, "type", type), bean(MkUnifyBean.class), callback);
    }

    /** Searches songs by title (4), singer (3), lyric (5) or album (2); singers and albums come as rows of their own. */
    public static void search(String key, int type, int page, int size, ApiCallback callback) {
        call("searchMusic", body("key", key, "type", type, "page", page, "size", size), bean(MkMusicSongBean.class), callback);
    }

    /** The rankings, with the theme. */
    public static void requestRanking(ApiCallback callback) {
        call("getRankings", body(), bean(MkSongSheetBean.class), callback);
    }

    /** Singers whose name starts with the key (blank: all). */
    public static void requestSingers(String key, int page, int size, ApiCallback callback) {
        call("getSingers", body("key", key, "page", page, "size", size), bean(MkSingerBean.class), callback);
    }

    /** Singers of a category (1-4). */
    public static void requestSingersByCategory(int category, int page, int size, ApiCallback callback) {
        call("getSingers", body("category", category, "page", page, "size", size), bean(MkSingerBean.class), callback);
    }

    /** A page of the music albums. */
    public static void getMusicAlbums(int page, int size, ApiCallback callback) {
        call("getMusicAlbums", body("page", page, "size", size), bean(MkMusicAlbumBean.class), callback);
    }

    /** The music videos. */
    public static void requestMvList(ApiCallback callback) {
        call("getMvList", body(), bean(MkMVSongBean.class), callback);
    }

    /** A live room's published JSON file (url relative to the backend or absolute), read into the bean. */
    private static void getJson(String url, Class<?> type, ApiCallback callback) {
        deliver(RetrofitManager.getInstance().create(MkApi.class).get(url), bean(type), callback);
    }

    private static String liveFile(String url, int liveId, String name) {
        return url + "/json/live/" + liveId + "/" + name + ".json";
    }

    /** A live room's switches (praise and viewer counters shown). */
    public static void getConfigInfo(String url, int liveId, ApiCallback callback) {
        getJson(liveFile(url, liveId, "config"), MkConfigInfoBean.class, callback);
    }

    /** A live room's preview cover. */
    public static void getLiveDetails(String url, int liveId, ApiCallback callback) {
        getJson(liveFile(url, liveId, "details"), MkLiveDetailsBean.class, callback);
    }

    /** A live room's menu tabs. */
    public static void getLiveMenu(String url, int liveId, ApiCallback callback) {
        getJson(liveFile(url, liveId, "menu"), MkLiveMenuBean.class, callback);
    }

    /** A live room's scenes and their streams. */
    public static void getSceneList(String url, int liveId, ApiCallback callback) {
        getJson(liveFile(url, liveId, "scenes"), MkLiveSceneBean.class, callback);
    }

    /** A live room's replays. */
    public static void getReviewList(String url, int liveId, ApiCallback callback) {
        getJson(liveFile(url, liveId, "reviews"), MkLiveReviewBean.class, callback);
    }

    /** The chat's manifest: its pieces. */
    public static void getCommentManifest(String url, ApiCallback callback) {
        getJson(url, MkLiveCommentBean.class, callback);
    }

    /** One piece of the chat. */
    public static void getChatPiece(String url, ApiCallback callback) {
        getJson(url, MkLiveChatBean.class, callback);
    }

    /** The reports' manifest: its pieces. */
    public static void getReportManifest(String url, ApiCallback callback) {
        getJson(url, MkLiveCommentBean.class, callback);
    }

    /** One piece of the reports. */
    public static void getImgAndText(String url, ApiCallback callback) {
        getJson(url, MkLiveImgAndTextBean.class, callback);
    }

    /** A picture wall page. */
    public static void getPictureWall(String url, ApiCallback callback) {
        getJson(url, MkLivePictureBean.class, callback);
    }

    /** A live room's praise count: an Integer. */
    public static void getLiveStats(String url, String sign, String appId, Long timestamp, String token, String siteId, int roomId, ApiCallback callback) {
        call("getLiveStats", body("sign", sign, "appId", appId, "timestamp", timestamp, "token", token, "siteId", siteId, "roomId", roomId),
                json -> json.get("data").getAsInt(), callback);
    }

    /** The chat's send credentials for now. */
    public static void getToken(long timestamp, ApiCallback callback) {
        call("getToken", body("timestamp", timestamp), bean(MkTokenBean.class), callback);
    }

    /** Sends a chat message (the JSON of liveId, user and content) to the chat host that getToken named. */
    public static void sendComment(String domainName, String sign, String appId, Long timestamp, String token, String siteId, String json, ApiCallback callback) {
        deliver(RetrofitManager.getInstance().create(MkApi.class).post(domainName + "/sendComment",
                body("sign", sign, "appId", appId, "timestamp", timestamp, "token", token, "siteId", siteId, "comment", json)), bean(MkLiveSend.class), callback);
    }
}
