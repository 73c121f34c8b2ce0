package com.dravator.basic.dao.model.response.user;

/** One entry of the points account: what it was for, when, and the amount (negative when spent). */
public class AccountDetailBean {
    private String businessName;
    private String createTime;
    private int amount;

    public String getBusinessName() {
        return businessName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAmount() {
        return amount;
    }
}
