package com.dravator.basic.dao.model.response.burst;

import com.dravator.basic.common.base.CommonResponse;

import java.util.List;

/** A report: its text, who sent it and when, its audit state (1 pending, 2 passed, 3 refused) with the auditor's note, and its files. */
public class BurstDetailResult extends CommonResponse {
    private String title;
    private String userName;
    private String createtime;
    private String content;
    private int state;
    private String checkExplain;
    private String checkTime;
    private List<BurstAttachBean> burstFileList;

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public String getCheckExplain() {
        return checkExplain;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public List<BurstAttachBean> getBurstFileList() {
        return burstFileList;
    }
}
