package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.CommonResponse;

/** The media account made for the user. */
public class MediaIdCreateResponse extends CommonResponse {
    public String mediaId;
}
