package com.dravator.basic.dao.model.response.user;

/** A check-in task: a content to visit, praise, comment and share, with the user's count of each. */
public class PunchTheClockBean {
    public String contentId;
    public int contentType;
    public String contentTitle;
    public int state;
    public int visitNum;
    public int praiseNum;
    public int commentNum;
    public int shareNum;
}
