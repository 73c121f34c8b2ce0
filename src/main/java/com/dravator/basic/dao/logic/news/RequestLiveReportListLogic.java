package com.dravator.basic.dao.logic.news;

/** The error tag of a failed RequestLiveReportList request. */
public final class RequestLiveReportListLogic {
    private RequestLiveReportListLogic() {
    }
}
