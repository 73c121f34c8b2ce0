package com.dravator.basic.dao.model.params.subscribe;

/** Follow or unfollow one media account for a user. */
public class FollowMediaParams {
    public String mediaId;
    public String userId;

    public String getMediaId() {
        return mediaId;
    }
}
