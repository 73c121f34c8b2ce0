package com.dravator.basic.dao.model.params.live;

/** The reports of a live, from its JSON file or by the live's id. */
public class LiveReportParams {
    public String liveId;
    public String jsonPath;
}
