package com.dravator.basic.dao.model.others;

import com.dravator.basic.common.base.CommonResponse;

/** The backend's ticket that logs the current user in to an O2O client page. */
public class O2OLoginExchangeResponse extends CommonResponse {
    public Data data;

    public static class Data {
        public String ticket;
        public String userId;
    }
}
