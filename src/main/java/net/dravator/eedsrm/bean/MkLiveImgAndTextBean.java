/*
 * Holds a list of reports, each with its text and a list of media resources. Unlike the pushed
 * message bean, most fields here have setters, so reports can be built or patched in code as well
 * as parsed. The resource shape (type, cover, path, report id) matches MkLiveMsgBean's, so a
 * pushed resource can be copied across field by field.
 */
package net.dravator.eedsrm.bean;

import java.util.List;

/** One piece of a live room's reports: each report with its images and videos. */
public class MkLiveImgAndTextBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        /**
         * Both times are stored as long; this class does not fix their unit.
         */
        private long publishTime;
        private long createTime;
        private List<ResourcesBean> resources;

        public String getContent() {
            return content;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        /**
         * Keeps the caller's list reference instead of copying it, so later changes to that list
         * show here too.
         */
        public void setResources(List<ResourcesBean> resources) {
            this.resources = resources;
        }

        public static class ResourcesBean {
            private int type;
            private String coverImg;
            private String path;
            private String reportId;

            public void setType(int type) {
                this.type = type;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }
        }
    }
}
