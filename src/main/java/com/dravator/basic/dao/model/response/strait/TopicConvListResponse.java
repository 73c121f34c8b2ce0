package com.dravator.basic.dao.model.response.strait;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** A page of a plate's topics. */
public class TopicConvListResponse extends CommonResponse {
    private List<TopicData> list;

    public List<TopicData> getList() {
        return list;
    }
}
