package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.CommonResponse;

/** The address a live's stream is pushed to. */
public class GetPushUrlResult extends CommonResponse {
    public String pushUrl;
}
