package com.dravator.basic.core.holder;

import videolist.ShortVideoAdapter;

/** A cast live's page of the vertical pager (content type 18): played and bound as a media account's video. */
public class DgTdLiveVideoHolder extends MediaVerticalVideoHolder {
    public DgTdLiveVideoHolder(ShortVideoAdapter adapter) {
        super(adapter);
    }
}
