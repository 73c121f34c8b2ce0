/*
 * Carries a status code, a message and a single boolean result; unlike the other payload classes
 * here, it does not implement Serializable.
 */
package net.dravator.eedsrm.bean;

public class MkTypeBean {

    private String code;
    /**
     * Defaults to false until set, and is read through isData.
     */
    private boolean data;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
