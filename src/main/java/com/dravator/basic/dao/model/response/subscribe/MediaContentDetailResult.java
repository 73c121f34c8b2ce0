/*
 * Wraps one MediaBean; getMediaBean returns null unless the response filled it, so callers check
 * it.
 */
package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.CommonResponse;

/** One media content's detail. */
public class MediaContentDetailResult extends CommonResponse {
    private MediaBean mediaBean;

    public MediaBean getMediaBean() {
        return mediaBean;
    }
}
