package com.dravator.basic.dao.model.params.community;

/** Asks for the child plates of a plate ("root": the top plates). */
public class CommunityChannelParams {
    private String plateId;

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }
}
