/*
 * Holds one page of entries wrapped with a status code and a message, serializable as a whole.
 * getData gives the paged DataBean, whose paging counters and list travel together. Each ListBean
 * entry carries a code, an id, two image strings, a name, and the hasChild, pid and type values.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

public class MkSpecialBean implements Serializable {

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
         * Paging counters are stored as given; nothing derives totalPage from totalCount and
         * pageSize, and nothing keeps currPage within range.
         */
        private int currPage;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * The list is null until setList runs, and the getter hands back the same reference, so
         * callers that modify it modify the bean.
         */
        private List<ListBean> list;

        public int getCurrPage() {
            return currPage;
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

        public List<ListBean> getList() {
            return list;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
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

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String code;
            /**
             * hasChild is a String rather than a boolean, so tests must compare text, and the
             * value is null when it was never set.
             */
            private String hasChild;
            private String id;
            /**
             * imgApp and imgWeb are two independent strings; setting one leaves the other
             * unchanged.
             */
            private String imgApp;
            private String imgWeb;
            private String name;
            /**
             * pid and type are typed Object, so any value type can be stored and readers must
             * check the runtime type before casting. Both must hold serializable values for the
             * bean to serialize.
             */
            private Object pid;
            private Object type;

            public String getCode() {
                return code;
            }

            public String getHasChild() {
                return hasChild;
            }

            public String getId() {
                return id;
            }

            public String getImgApp() {
                return imgApp;
            }

            public String getImgWeb() {
                return imgWeb;
            }

            public String getName() {
                return name;
            }

            public Object getPid() {
                return pid;
            }

            public Object getType() {
                return type;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setHasChild(String hasChild) {
                this.hasChild = hasChild;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgApp(String imgApp) {
                this.imgApp = imgApp;
            }

            public void setImgWeb(String imgWeb) {
                this.imgWeb = imgWeb;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPid(Object pid) {
                this.pid = pid;
            }

            public void setType(Object type) {
                this.type = type;
            }
        }
    }
}
