/*
 * Holds a phone number and a nonce. The class has only setters, so nothing in it reads the values
 * back.
 */
package com.dravator.basic.dao.model.params.user;

/** Body of a backend call. */
public class BindPhoneParams {
    private String phone;
    private String nonce;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
