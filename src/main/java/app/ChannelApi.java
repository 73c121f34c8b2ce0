package app;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.api.MainApi;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The channels under a parent channel, kept by parent id once answered; the home's own channels are those of the
 * parent asked for last through requestHomeChannels' id. A failed request answers null.
 */
public final class ChannelApi {
    public interface Callback {
        void onChannels(ChannelListResult result);
    }

    private static final Map<String, ChannelListResult> CACHE = new ConcurrentHashMap<>();
    private static String lastChannelId;

    private ChannelApi() {
    }

    public static boolean hasCachedChannels(String pid) {
        return CACHE.containsKey(String.valueOf(pid));
    }

    public static ChannelListResult getCachedChannels(String pid) {
        return CACHE.get(String.valueOf(pid));
    }

    public static String getLastChannelId() {
        return lastChannelId;
    }

    public static void requestChannels(Context context, ChannelListParams params, Callback callback) {
        RetrofitManager.getInstance().create(MainApi.class).channelList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (result.status != 200) {
                        callback.onChannels(null);
                        return;
                    }
                    CACHE.put(String.valueOf(params.getPid()), result);
                    lastChannelId = params.getPid();
                    callback.onChannels(result);
                }, error -> callback.onChannels(null));
    }

    /** The home's channels again (those of the parent answered last). */
    public static void requestHomeChannels(Callback callback) {
        ChannelListParams params = new ChannelListParams();
        params.setPid(lastChannelId);
        requestChannels(null, params, callback);
    }
}
