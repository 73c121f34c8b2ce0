package com.dravator.basic.dao.model.others.jsbridge;

/** The answer to a page's follow call: 1 following, 0 not. */
public class XhJsSubscribeBean {
    public int subscribe;

    public XhJsSubscribeBean(int subscribe) {
        this.subscribe = subscribe;
    }
}
