package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/** The reports of a live: in data when read from the JSON file, in list when asked by id. */
public class LiveReportListResult extends CommonResponse {
    public List<LiveReportBean> data;
    public List<LiveReportBean> list = new ArrayList<>();

    public void setList(List<LiveReportBean> list) {
        this.list = list;
    }
}
