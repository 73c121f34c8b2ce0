package com.dravator.basic.dao.model.params.user;

/** Body of a backend call. */
public class IsNeedMergeParams {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
