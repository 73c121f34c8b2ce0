package com.dravator.basic.dao.model.response.allive;

import com.dravator.basic.common.base.CommonResponse;

/** The answer about the live room's gift sending (not asked for on the training detail). */
public class SendGiftResponse extends CommonResponse {
}
