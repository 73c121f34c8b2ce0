package com.dravator.basic.dao.model.response.news;

/** A leader on a leader card: id, name and portrait. */
public class LeaderCardBean {
    private String leaderId;
    private String leaderName;
    private String leaderIcon;

    public String getLeaderId() {
        return leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getLeaderIcon() {
        return leaderIcon;
    }
}
