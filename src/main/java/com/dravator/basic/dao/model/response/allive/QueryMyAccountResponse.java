package com.dravator.basic.dao.model.response.allive;

import com.dravator.basic.common.base.CommonResponse;

/** The answer about the live room's account balance (not asked for on the training detail). */
public class QueryMyAccountResponse extends CommonResponse {
}
