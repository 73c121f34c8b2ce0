/*
 * One pushed message, tagged by msgType, whose data carries text, the author's name and avatar,
 * two timestamps and media resources; one shape serves both comments and reports. The resource
 * fields have getters only and match the settable ones in MkLiveImgAndTextBean, so a pushed
 * report's resources can be copied into that list.
 */
package net.dravator.eedsrm.bean;

import java.util.List;

/** A comment or report that the live socket pushes. */
public class MkLiveMsgBean {
    private String msgType;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String userHeadImg;
        private String userName;
        /**
         * Both times are read as long; this class does not fix their unit.
         */
        private long publishTime;
        private long createTime;
        /**
         * Stays null if never set, so check it before iterating.
         */
        private List<ResourcesBean> resources;

        public String getContent() {
            return content;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserName() {
            return userName;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public static class ResourcesBean {
            private int type;
            private String coverImg;
            private String path;
            private String reportId;

            public int getType() {
                return type;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getPath() {
                return path;
            }

            public String getReportId() {
                return reportId;
            }
        }
    }
}
