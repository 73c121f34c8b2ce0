/* Stand-in for the Ainemo video SDK's annotation receipt (vendor SDK, not served). */
package com.ainemo.sdk.model;

public class ReceiptMessage {
    private final String cid;

    public ReceiptMessage(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
