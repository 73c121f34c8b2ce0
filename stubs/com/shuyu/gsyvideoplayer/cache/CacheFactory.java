/* Stand-in for GSYVideoPlayer (not served): picks the cache manager class (the stand-in plays without a cache). */
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
    }
}
