package com.dravator.basic.dao.model.events;

/** Asks the live chat list to load again. */
public class LiveChatRefreshEvent {
}
