package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

/** The answer to an appointment or its undoing. */
public class DoAdvanceResult extends BaseResponse {
}
