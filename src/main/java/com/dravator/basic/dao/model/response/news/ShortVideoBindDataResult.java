package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

/** The data bound to a short video (kept per item id by the pager). */
public class ShortVideoBindDataResult extends CommonResponse {
    private String id;

    public String getId() {
        return id;
    }
}
