package net.dravator.eedsrm.bean;

import java.util.List;

/** The comments under one item: a page of them with its total. */
public class MkCommentBean {
    private String code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String userName;
            private String commentContent;

            public String getUserName() {
                return userName;
            }

            public String getCommentContent() {
                return commentContent;
            }
        }
    }
}
