package com.dravator.basic.dao.model.response.strait;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** A page of a plate's posts. */
public class PostListResponse extends CommonResponse {
    private List<PostData> list;

    public List<PostData> getList() {
        return list;
    }
}
