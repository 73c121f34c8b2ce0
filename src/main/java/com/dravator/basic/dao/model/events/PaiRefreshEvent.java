package com.dravator.basic.dao.model.events;

/** The user-video lists load again from their first page. */
public class PaiRefreshEvent {
}
