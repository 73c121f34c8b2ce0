package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** The ads of a live. */
public class ADListResponse extends CommonResponse {
    public List<ADDetailResponse> data;
}
