package com.dravator.basic.dao.model.events;

/** The services page at root level asks its host to load the service groups again. */
public class ServiceRefreshEvent {
}
