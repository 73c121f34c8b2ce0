package com.dravator.basic.dao.model.events;

/** The user goes back to the home page: an open second floor closes. */
public class BackHomeEvent {
}
