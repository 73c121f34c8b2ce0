/*
 * A plain record with public fields and no accessors; callers read and write the fields directly.
 */
package com.dravator.basic.dao.model.response.reporter;

/** One reporter connection record. */
public class ReporterConnectionBean {
    public String id;
    public String connectionId;
    public String phone;
    public int connectionState;
    public int state;
    public String createTime;
}
