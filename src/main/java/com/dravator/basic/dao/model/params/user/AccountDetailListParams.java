package com.dravator.basic.dao.model.params.user;

/** Body of the points account detail call: the month (yyyyMM), the business code and flow (1 in, -1 out, 0 both), the page, the account. */
public class AccountDetailListParams {
    private String month;
    private String businessCode;
    private int flow;
    private int pageNum;
    private String utoken;
    private String lesseeCode;
    private String accountId;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public void setLesseeCode(String lesseeCode) {
        this.lesseeCode = lesseeCode;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
