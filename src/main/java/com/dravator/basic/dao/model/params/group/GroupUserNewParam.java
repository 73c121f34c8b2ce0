package com.dravator.basic.dao.model.params.group;

/** A group whose members are asked for. */
public class GroupUserNewParam {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
