/*
 * Wraps the list of item properties; the list stays null unless filled, so check it before
 * iterating.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** The properties of the asked items. */
public class NewsPropertiesResult extends CommonResponse {
    private List<NewsPropertiesBean> list;

    public List<NewsPropertiesBean> getList() {
        return list;
    }
}
