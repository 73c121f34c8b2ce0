package com.dravator.basic.dao.model.response.strait;

import com.dravator.basic.common.base.CommonResponse;

/** Answer to a user's home page. */
public class UserPageResponse extends CommonResponse {
    public UserPageData obj;
}
