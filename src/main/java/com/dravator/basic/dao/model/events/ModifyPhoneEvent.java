package com.dravator.basic.dao.model.events;

/** Posted on EventBus with the new phone. */
public class ModifyPhoneEvent {
    public final String phone;

    public ModifyPhoneEvent(String phone) {
        this.phone = phone;
    }
}
