package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

/** The answer to a collect or cancel-collect call. */
public class NewsCollectBean extends CommonResponse {
}
