package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/** The services of a group that has no child groups. */
public class ServiceNoChildResult extends CommonResponse {
    private List<ServiceBean> list = new ArrayList<>();

    public List<ServiceBean> getList() {
        return list;
    }
}
