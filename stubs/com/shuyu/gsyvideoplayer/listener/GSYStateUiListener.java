/* Stand-in for GSYVideoPlayer (not served): told each play state a video view enters. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
