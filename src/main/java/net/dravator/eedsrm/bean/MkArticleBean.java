/*
 * Models a paged list response as plain serializable data: an outer object with a code and message
 * wraps a DataBean, which carries paging counters and a list of ListBean items. Values go in only
 * through setters and come out through getters, with no checks, conversions or derived fields, so
 * each getter returns exactly what was last set. Unset references read as null and unset numbers
 * as 0, and a reader cannot tell that 0 from a real zero.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The code is a String, so callers compare it as text with equals rather than as a number; a null
 * code means it was never set.
 */
public class MkArticleBean implements Serializable {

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
     * The four paging counters are stored independently: with totalCount 25 and pageSize 10,
     * nothing here computes or checks that totalPage should be 3, so keeping them consistent is up
     * to whoever calls the setters.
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
         * Returns the stored list reference itself rather than a copy, so adding or removing
         * entries through it changes this bean; it is null until setList is called.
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
         * Each entry carries two groups of fields: the item fields from content to commentTotal,
         * and a second group from type to commentContent, plus collect2Total and collect3Total
         * declared further down beside their accessors.
         */
        public static class ListBean implements Serializable {

            private String content;
            private String id;
            private String mwTitle;
            private String imgApp;
            private String imgWeb;
            private String cnTitle;
            /**
             * releaseDate is a raw long; no conversion to a date or time zone happens in this
             * class.
             */
            private long releaseDate;
            /**
             * containVideo is an int rather than a boolean, so any value passed to its setter is
             * kept unchanged.
             */
            private int containVideo;
            private int collect1Total;
            private int commentTotal;

            private int type;
            private String name;
            private String dataid;
            private String commentContent;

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

            public int getContainVideo() {
                return containVideo;
            }

            public int getCollect1Total() {
                return collect1Total;
            }

            public int getCommentTotal() {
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

            public void setContainVideo(int containVideo) {
                this.containVideo = containVideo;
            }

            public void setCollect1Total(int collect1Total) {
                this.collect1Total = collect1Total;
            }

            public void setCommentTotal(int commentTotal) {
                this.commentTotal = commentTotal;
            }


            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The accessor names use a capital I (DataId) while the field is spelled dataid, so
             * code that looks the field up by its own name must use the lowercase spelling.
             */
            public String getDataId() {
                return dataid;
            }

            public void setDataId(String dataid) {
                this.dataid = dataid;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public int getCollect2Total() {
                return collect2Total;
            }

            public void setCollect2Total(int collect2Total) {
                this.collect2Total = collect2Total;
            }

            /**
             * Declared after its accessors, which Java permits; like the other int fields it reads
             * 0 until set.
             */
            private int collect2Total;

            public int getCollect3Total() {
                return collect3Total;
            }

            public void setCollect3Total(int collect3Total) {
                this.collect3Total = collect3Total;
            }

            private int collect3Total;

        }
    }
}
