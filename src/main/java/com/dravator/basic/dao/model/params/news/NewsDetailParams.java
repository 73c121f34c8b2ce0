/*
 * Mutable holder with a getter and setter for each field; the flag and the path are independent,
 * so setting requestJson does not fill jsonPath.
 */
package com.dravator.basic.dao.model.params.news;

/** Asks for one news item's detail; with requestJson, from the item's published JSON file at jsonPath. */
public class NewsDetailParams {
    private String id;
    private int contentType;
    private String jsonPath;
    /**
     * Defaults to false, so unless it is set the item is asked for by id and contentType rather
     * than from the file.
     */
    private boolean requestJson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public boolean isRequestJson() {
        return requestJson;
    }

    public void setRequestJson(boolean requestJson) {
        this.requestJson = requestJson;
    }
}
