package com.dravator.basic.dao.model.params.main;

/** Asks for the services of one group. */
public class ServiceNoChildParams {
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
