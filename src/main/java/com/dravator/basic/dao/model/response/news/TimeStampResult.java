/*
 * Carries one millisecond timestamp from the backend; timeStamp stays 0 if the response does not
 * fill it.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

/** The backend's clock (ms). */
public class TimeStampResult extends CommonResponse {
    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }
}
