/*
 * Lists a live room's menu tabs, each with its type code, tab name, a detail JSON address and
 * content text.
 */
package net.dravator.eedsrm.bean;

import java.util.List;

/** A live room's menu tabs: type 1 chat, 2 reports, 3 picture wall, 8 an HTML page. */
public class MkLiveMenuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Compared against the codes in the class comment; a code left unset stays 0, which
         * matches none of them.
         */
        private int type;
        private String name;
        private String detailJsonUrl;
        private String content;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDetailJsonUrl() {
            return detailJsonUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
