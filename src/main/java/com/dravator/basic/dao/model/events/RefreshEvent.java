package com.dravator.basic.dao.model.events;

/** The visible page reloads (a second tap on its main tab). */
public class RefreshEvent {
}
