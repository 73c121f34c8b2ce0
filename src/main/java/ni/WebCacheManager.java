package ni;

import java.util.HashMap;
import java.util.Map;

/** Responses kept for the page being loaded; a new page clears them. */
public final class WebCacheManager {
    private static final WebCacheManager INSTANCE = new WebCacheManager();
    private final Map<String, Object> cache = new HashMap<>();

    public static WebCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        cache.clear();
    }
}
