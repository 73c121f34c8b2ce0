package com.dravator.basic.dao.model.params.subscribe;

/** The owner asks for the push address of one of the media's lives. */
public class RequestPushUrlParams {
    public String id;
}
