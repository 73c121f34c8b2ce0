package com.dravator.basic.dao.model.events;

/** The default home page (news or services) was chosen. */
public class SelectMainPageEvent {
}
