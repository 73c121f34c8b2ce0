package com.dravator.basic.dao.model.params.main;

/** Asks for the service groups under a parent (empty pid: the root groups). */
public class ServiceParams {
    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}
