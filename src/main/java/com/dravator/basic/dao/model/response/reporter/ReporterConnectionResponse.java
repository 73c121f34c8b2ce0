package com.dravator.basic.dao.model.response.reporter;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/** A page of the caller's connection records. */
public class ReporterConnectionResponse extends BaseResponse {
    public List<ReporterConnectionBean> list;
}
