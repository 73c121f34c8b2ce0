package com.dravator.basic.dao.model.params.burst;

/** Body of the report detail call: the report's id. */
public class BurstDetailParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
