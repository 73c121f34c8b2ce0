package ok;

import com.dravator.basic.common.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Named configurations shipped in assets (<name>.json): load reads one and keeps its text. */
public final class ConfigHelper {
    private static final Map<String, String> CONFIGS = new ConcurrentHashMap<>();

    private ConfigHelper() {
    }

    /** Reads assets/<name>.json, if the app ships it, then runs the callback (when given). */
    public static void load(String name, Runnable callback) {
        try (InputStream in = BaseApplication.instance().getAssets().open(name + ".json")) {
            CONFIGS.put(name, new String(in.readAllBytes(), "UTF-8"));
        } catch (IOException e) {
            CONFIGS.remove(name);
        }
        if (callback != null) callback.run();
    }

    public static String get(String name) {
        return CONFIGS.get(name);
    }
}
