/*
 * Holds a message type string, an int operate value, a long ts value and a nested visit count, all
 * serializable together.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;

public class MkVisitsBean implements Serializable {

    private String msgType;
    private int operate;
    private long ts;
    private DataBean data;

    public String getMsgType() {
        return msgType;
    }

    public int getOperate() {
        return operate;
    }

    public long getTs() {
        return ts;
    }

    public DataBean getData() {
        return data;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean must be Serializable because the outer class keeps it in a non-transient field. Its
     * visitsNum is an int that reads as 0 until set, and getData returns null until setData runs.
     */
    public static class DataBean implements Serializable {
        private int visitsNum;

        public int getVisitsNum() {
            return visitsNum;
        }

        public void setVisitsNum(int visitsNum) {
            this.visitsNum = visitsNum;
        }
    }
}
