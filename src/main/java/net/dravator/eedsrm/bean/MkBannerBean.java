/*
 * Models a paged banner response with the same outer shape as the article bean: a text code and
 * message around a DataBean holding paging counters and a list of ListBean entries. The entry type
 * keeps the shared item fields plus two collect counters and commentTotal, and has no
 * containVideo, collect3Total or type and name fields. Every accessor only stores or returns its
 * field, with no validation.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * code is held as a String and is never interpreted here; judging success or failure from it is
 * left to callers.
 */
public class MkBannerBean implements Serializable {

    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Paging counters are not cross-checked: currPage 4 with totalPage 2 is stored exactly as
     * given.
     */
    public static class DataBean implements Serializable{

        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        private List<ListBean> list;

        public int getCurrPage() {
            return currPage;
        }

        /**
         * The list reference is handed out as-is, so edits through it change this bean, and it is
         * null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Getters for the three counters come after the string and date setters, but each accessor
         * still reads or writes only its own field.
         */
        public static class ListBean implements Serializable{

            private String content;
            private String id;
            private String mwTitle;
            private String imgApp;
            private String imgWeb;
            private String cnTitle;
            /**
             * releaseDate stays a raw long; no conversion to a date happens here.
             */
            private long releaseDate;
            /**
             * The three counters are plain ints, so an absent value reads 0, the same as a real
             * count of zero.
             */
            private int collect1Total;
            private int collect2Total;
            private int commentTotal;

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getMwTitle() {
                return mwTitle;
            }

            public String getImgApp() {
                return imgApp;
            }

            public String getImgWeb() {
                return imgWeb;
            }

            public String getCnTitle() {
                return cnTitle;
            }

            public long getReleaseDate() {
                return releaseDate;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMwTitle(String mwTitle) {
                this.mwTitle = mwTitle;
            }

            public void setImgApp(String imgApp) {
                this.imgApp = imgApp;
            }

            public void setImgWeb(String imgWeb) {
                this.imgWeb = imgWeb;
            }

            public void setCnTitle(String cnTitle) {
                this.cnTitle = cnTitle;
            }

            public void setReleaseDate(long releaseDate) {
                this.releaseDate = releaseDate;
            }

            public int getCollect1Total() {
                return collect1Total;
            }

            public int getCollect2Total() {
                return collect2Total;
            }

            public int getCommentTotal() {
                return commentTotal;
            }

            public void setCollect1Total(int collect1Total) {
                this.collect1Total = collect1Total;
            }

            public void setCollect2Total(int collect2Total) {
                this.collect2Total = collect2Total;
            }

            public void setCommentTotal(int commentTotal) {
                this.commentTotal = commentTotal;
            }

        }
    }
}
