package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.CommonResponse;

/** The live chat's sign-in ticket (not asked for on the training detail). */
public class NewsLiveUserSigBean extends CommonResponse {
}
