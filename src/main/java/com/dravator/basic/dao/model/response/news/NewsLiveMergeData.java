package com.dravator.basic.dao.model.response.news;

/** The live list's three parts at once: coming lives, lives on air, and past lives (the playback). */
public class NewsLiveMergeData {
    private NewsContentResult livePreviewListResult;
    private NewsContentResult liveOnListResult;
    private NewsContentResult livePlaybackResult;

    public NewsContentResult getLivePreviewListResult() {
        return livePreviewListResult;
    }

    public NewsContentResult getLiveOnListResult() {
        return liveOnListResult;
    }

    public NewsContentResult getLivePlaybackResult() {
        return livePlaybackResult;
    }
}
