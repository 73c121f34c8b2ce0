/*
 * Exposes four strings of a task notice through getters only; with no setters and no constructor
 * arguments, each stays null unless set by reflection.
 */
package com.dravator.basic.dao.model.notification;

/** A task notice push's own part. */
public class PushCustomBean {
    private String taskId;
    private String businessId;
    private String taskType;
    private String messType;

    public String getTaskId() {
        return taskId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getMessType() {
        return messType;
    }
}
