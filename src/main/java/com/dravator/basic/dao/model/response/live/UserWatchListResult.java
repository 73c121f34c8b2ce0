package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** A page of the lives the user has watched: the live, when, and for how long. */
public class UserWatchListResult extends BaseResponse {
    public List<Item> list;

    public static class Item {
        public String liveId;
        public String title;
        public String watchTime;
        public String duration;
    }
}
