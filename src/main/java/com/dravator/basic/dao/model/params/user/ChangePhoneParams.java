/*
 * Holds a phone number, a nonce and a password through setters only. Each field stays null until
 * it is set, and the class never reads or checks any of them.
 */
package com.dravator.basic.dao.model.params.user;

/** Body of a backend call. */
public class ChangePhoneParams {
    private String phone;
    private String nonce;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
