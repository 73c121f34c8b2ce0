/*
 * Holds the new password together with two earlier ones, oldPass and oldAppPass, through setters
 * only. The class does not compare or check them, so a field left unset is simply null.
 */
package com.dravator.basic.dao.model.params.user;

/** Body of a backend call. */
public class ModifyPwdParams {
    private String newPass;
    private String oldPass;
    private String oldAppPass;

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public void setOldAppPass(String oldAppPass) {
        this.oldAppPass = oldAppPass;
    }
}
