package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** A page of the user's questions on lives: the question, the live, when, and whether it is answered. */
public class UserQuestionListResult extends BaseResponse {
    public List<Item> list;

    public static class Item {
        public String liveId;
        public String liveTitle;
        public String problemInfo;
        public String createTime;
        public String status;
    }
}
