/* Stand-in for the Ainemo video SDK's sign-in result (vendor SDK, not served). */
package com.ainemo.sdk.module.rest.model;

public class SignResultResponse {
    private final String status;

    public SignResultResponse(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
