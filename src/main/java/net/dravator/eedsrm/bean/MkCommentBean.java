/*
 * Holds one parsed page of comments: the total across all pages beside the items on this page,
 * each with its author name and text.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/** One page of the comments written under an item. */
public class MkCommentBean implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Can exceed the size of list, as list holds only this page.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Stays null if never set, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String commentContent;

            public String getName() {
                return name;
            }

            public String getCommentContent() {
                return commentContent;
            }
        }
    }
}
