package net.dravator.eedsrm.bean;

import java.io.Serializable;

/** A plain answer: data is "SUCCESS" when done. */
public class MkUnifyBean implements Serializable {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
