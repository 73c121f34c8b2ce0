/*
 * Models a paged list response that, besides the usual code, message and paging counters, carries
 * two item lists: list of ListBean and topList of TopListBean. The two entry types share the
 * string and date fields but differ in their counters: ListBean keeps them as int and adds
 * collect3Total and containVideo, while TopListBean keeps collect1Total, collect2Total and
 * commentTotal as Object. Nothing is validated or derived; each getter returns what its setter
 * stored.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * code and message are kept as plain text and never interpreted here, so deciding whether the
 * response succeeded is left to callers.
 */
public class MkCommonBean implements Serializable {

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
     * list and topList are separate fields with separate setters, so setting one never touches the
     * other, and either may be null while the other is filled.
     */
    public static class DataBean implements Serializable {

        /**
         * currPage, pageSize, totalCount and totalPage are independent ints; nothing keeps
         * totalPage consistent with totalCount divided by pageSize.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        private List<ListBean> list;
        /**
         * Like list, topList is returned by reference, so callers that change it change this
         * bean's data.
         */
        private List<TopListBean> topList;

        public int getCurrPage() {
            return currPage;
        }

        /**
         * Returns null until setList is called; no empty list is created by default.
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

        /**
         * Returns topList as stored; an unset topList gives null, not an empty list, so a null
         * check is needed before iterating.
         */
        public List<TopListBean> getTopList() {
            return topList;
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

        public void setTopList(List<TopListBean> topList) {
            this.topList = topList;
        }

        /**
         * Counters here are ints, so a missing counter reads 0, and a count of exactly 0 cannot be
         * told apart from an absent one.
         */
        public static class ListBean implements Serializable {

            private String content;
            private String id;
            private String mwTitle;
            private String imgApp;
            private String imgWeb;
            private String cnTitle;
            /**
             * releaseDate is kept as a raw long with no date conversion.
             */
            private long releaseDate;
            private int collect1Total;
            private int collect2Total;
            private int collect3Total;
            private int commentTotal;
            /**
             * containVideo is an int, stored unchanged whatever value the setter receives.
             */
            private int containVideo;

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

            public void setCollect1Total(int collect1Total) {
                this.collect1Total = collect1Total;
            }

            public int getCollect2Total() {
                return collect2Total;
            }

            public void setCollect2Total(int collect2Total) {
                this.collect2Total = collect2Total;
            }

            public int getCollect3Total() {
                return collect3Total;
            }

            public void setCollect3Total(int collect3Total) {
                this.collect3Total = collect3Total;
            }

            public int getCommentTotal() {
                return commentTotal;
            }

            public void setCommentTotal(int commentTotal) {
                this.commentTotal = commentTotal;
            }


            public int getContainVideo() {
                return containVideo;
            }

            public void setContainVideo(int containVideo) {
                this.containVideo = containVideo;
            }
        }

        /**
         * The counters in this type are Object rather than int, so they can hold null or any value
         * handed to the setter; a caller needing a number has to test the runtime type before
         * casting, since a cast to Integer fails on any other type.
         */
        public static class TopListBean implements Serializable {

            private String content;
            private String id;
            private String mwTitle;
            private String imgApp;
            private String imgWeb;
            private String cnTitle;
            /**
             * releaseDate is a primitive long even here, so it reads 0 when unset while the
             * counters below read null.
             */
            private long releaseDate;
            /**
             * Unlike ListBean, this type has no collect3Total or containVideo field.
             */
            private Object collect1Total;
            private Object collect2Total;
            private Object commentTotal;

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

            /**
             * Returns the stored object without conversion; null comes back when the value was
             * never set, rather than 0 as in ListBean.
             */
            public Object getCollect1Total() {
                return collect1Total;
            }

            public Object getCollect2Total() {
                return collect2Total;
            }

            public Object getCommentTotal() {
                return commentTotal;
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

            public void setCollect1Total(Object collect1Total) {
                this.collect1Total = collect1Total;
            }

            public void setCollect2Total(Object collect2Total) {
                this.collect2Total = collect2Total;
            }

            public void setCommentTotal(Object commentTotal) {
                this.commentTotal = commentTotal;
            }
        }
    }
}
