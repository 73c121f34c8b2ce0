/*
 * Holds the phone number and captchaId for the call through setters only, and a field that is
 * never set stays null.
 */
package com.dravator.basic.dao.model.params.user;

/** Body of a backend call. */
public class SendCodeParams {
    private String phone;
    private String captchaId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
