package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

/** A live's activities. */
public class LiveActivityBaseResult extends BaseResponse {
}
