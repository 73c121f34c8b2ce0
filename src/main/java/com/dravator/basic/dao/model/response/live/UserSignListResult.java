package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** A page of the user's live sign-ins, with their total count. */
public class UserSignListResult extends BaseResponse {
    public List<Item> list;
    public Integer total;

    public static class Item {
        public String liveId;
        public String title;
        public String signTime;
        public String status;
    }
}
