/*
 * A response holding a parent channel's id and its ChannelBean list.
 */
package com.dravator.basic.dao.model.response;

import com.dravator.basic.common.base.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/** A parent channel's id and its channels. */
public class ChannelListResult extends CommonResponse {
    private String id;
    /**
     * The list starts out empty rather than null. getList returns this same list object, not a
     * copy, so changes made by a caller show up here.
     */
    private List<ChannelBean> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<ChannelBean> getList() {
        return list;
    }
}
