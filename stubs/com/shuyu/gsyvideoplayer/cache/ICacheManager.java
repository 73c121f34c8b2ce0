/* Stand-in for GSYVideoPlayer (not served): a play-while-caching manager type. */
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
