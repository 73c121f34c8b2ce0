package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

/** The answer to a praise or its undoing. */
public class NewsPraiseBean extends BaseResponse {
}
