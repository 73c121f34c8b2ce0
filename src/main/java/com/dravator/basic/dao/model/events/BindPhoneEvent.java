package com.dravator.basic.dao.model.events;

/** Posted on EventBus with the new phone. */
public class BindPhoneEvent {
    public final String phone;

    public BindPhoneEvent(String phone) {
        this.phone = phone;
    }
}
