package net.dravator.eedsrm.bean;

/** The answer to a sent live chat message. */
public class MkLiveSend {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
