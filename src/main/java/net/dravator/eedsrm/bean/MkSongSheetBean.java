/*
 * Holds one page of sheet entries plus a single theme entry, wrapped with a status code and a
 * message, and supports Java serialization throughout. The outer object exposes the paged
 * DataBean. Inside it, currPage, pageSize, totalCount and totalPage describe paging, theme holds
 * one ThemeBean and list holds the page's ListBean items. ThemeBean and ListBean declare the same
 * eleven fields but are separate types, so a value of one cannot be assigned to the other without
 * copying field by field.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, each stream identifier is computed from the class structure,
 * so changing any field in this class or its nested classes breaks reading of earlier serialized
 * copies.
 */
public class MkSongSheetBean implements Serializable {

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

    public static class DataBean implements Serializable {
        /**
         * The four paging numbers are stored exactly as set and never checked against each other.
         * For example, totalCount 45 with pageSize 20 gives a ceiling of 3 pages, but totalPage
         * holds whatever value was supplied, and currPage is not bounded by it.
         */
        private int currPage;
        private int pageSize;
        private ThemeBean theme;
        private int totalCount;
        private int totalPage;
        /**
         * getList returns this same List reference, so changes made through it alter the bean. It
         * is null until setList is called, and serialization requires both the list implementation
         * and every element to be serializable.
         */
        private List<ListBean> list;

        public int getCurrPage() {
            return currPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public ThemeBean getTheme() {
            return theme;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTheme(ThemeBean theme) {
            this.theme = theme;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ThemeBean holds the single theme value; its counters are typed Object, so a caller
         * reading readTotal must check the runtime type before treating it as a number.
         */
        public static class ThemeBean implements Serializable {
            private String bgImg;
            /**
             * These counters are Object rather than int, so an absent value stays null instead of
             * reading as 0.
             */
            private Object collectTotal;
            private Object commentTotal;
            private String des;
            private String id;
            private String logo;
            private String name;
            private Object readTotal;
            private Object shareTotal;
            /**
             * sort is the only primitive field in this class, so it reads as 0 when unset and can
             * never be null.
             */
            private int sort;
            private Object upTotal;

            public String getBgImg() {
                return bgImg;
            }

            public Object getCollectTotal() {
                return collectTotal;
            }

            public Object getCommentTotal() {
                return commentTotal;
            }

            public String getDes() {
                return des;
            }

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public Object getReadTotal() {
                return readTotal;
            }

            public Object getShareTotal() {
                return shareTotal;
            }

            public int getSort() {
                return sort;
            }

            public Object getUpTotal() {
                return upTotal;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public void setCollectTotal(Object collectTotal) {
                this.collectTotal = collectTotal;
            }

            public void setCommentTotal(Object commentTotal) {
                this.commentTotal = commentTotal;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReadTotal(Object readTotal) {
                this.readTotal = readTotal;
            }

            public void setShareTotal(Object shareTotal) {
                this.shareTotal = shareTotal;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setUpTotal(Object upTotal) {
                this.upTotal = upTotal;
            }
        }

        /**
         * ListBean repeats ThemeBean's fields one for one, but editing one class does not change
         * the other, so any field added to one is absent from the other.
         */
        public static class ListBean implements Serializable {
            private String bgImg;
            /**
             * These are the same Object-typed counters as in ThemeBean: null when absent, and
             * numeric use needs a type check and a cast.
             */
            private Object collectTotal;
            private Object commentTotal;
            private String des;
            private String id;
            private String logo;
            private String name;
            private Object readTotal;
            private Object shareTotal;
            /**
             * An unset sort reads as 0, so it cannot be told apart from an explicit 0.
             */
            private int sort;
            private Object upTotal;

            public String getBgImg() {
                return bgImg;
            }

            public Object getCollectTotal() {
                return collectTotal;
            }

            public Object getCommentTotal() {
                return commentTotal;
            }

            public String getDes() {
                return des;
            }

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public Object getReadTotal() {
                return readTotal;
            }

            public Object getShareTotal() {
                return shareTotal;
            }

            public int getSort() {
                return sort;
            }

            public Object getUpTotal() {
                return upTotal;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public void setCollectTotal(Object collectTotal) {
                this.collectTotal = collectTotal;
            }

            public void setCommentTotal(Object commentTotal) {
                this.commentTotal = commentTotal;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReadTotal(Object readTotal) {
                this.readTotal = readTotal;
            }

            public void setShareTotal(Object shareTotal) {
                this.shareTotal = shareTotal;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setUpTotal(Object upTotal) {
                this.upTotal = upTotal;
            }
        }
    }
}
