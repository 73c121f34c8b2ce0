/* Stand-in for the Ainemo video SDK's annotation line message (vendor SDK, not served). */
package com.ainemo.sdk.model;

import java.util.List;

public class LineMessage extends BaseMessage {
    private String cid;
    private int color;
    private float width;
    private List<Float> points;

    public String getCid() {
        return cid;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public List<Float> getPoints() {
        return points;
    }
}
