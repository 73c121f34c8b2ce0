package com.dravator.basic.dao.model.response.integral;

/** One row of the points lists: a points record (remark: its time) or a daily task (remark: its progress). */
public class IntegralBean {
    private String name;
    private int integral;
    private String remark;

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public String getRemark() {
        return remark;
    }
}
