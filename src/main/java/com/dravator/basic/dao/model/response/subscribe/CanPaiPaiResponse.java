package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.CommonResponse;

/** Whether the user may post a user video: status 200, else the user has no media account yet. */
public class CanPaiPaiResponse extends CommonResponse {
}
