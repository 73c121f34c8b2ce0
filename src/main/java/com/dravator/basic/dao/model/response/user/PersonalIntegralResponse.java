package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.CommonResponse;

/** The user's points (not asked for on the training detail). */
public class PersonalIntegralResponse extends CommonResponse {
}
