package com.dravator.basic.dao.model.params.live;

/** The ads of a live, or one ad's detail, from their JSON file. */
public class LiveAdListParams {
    public String jsonUrl;
}
