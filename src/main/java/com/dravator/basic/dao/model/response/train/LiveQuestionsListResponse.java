package com.dravator.basic.dao.model.response.train;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** A page of a live's questions with their answers. */
public class LiveQuestionsListResponse extends BaseResponse {
    public List<LiveQuestionsBean> list;

    public static class LiveQuestionsBean {
        public String id;
        public String userName;
        public String problemInfo;
        public String createTime;
        public String answer;
    }
}
