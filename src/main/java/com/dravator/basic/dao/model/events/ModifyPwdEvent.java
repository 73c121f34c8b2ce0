package com.dravator.basic.dao.model.events;

/** Posted on EventBus when the password was changed. */
public class ModifyPwdEvent {
}
