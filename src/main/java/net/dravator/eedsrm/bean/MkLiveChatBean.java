/*
 * Models a comment feed as serializable data: a long version with a DataBean that pairs a
 * commentTotal count with a list of CommentsBean entries. Each entry carries the comment text,
 * timing, user, review and ordering fields as plain values. Nothing here sorts, filters or
 * validates the comments; callers get exactly what was set.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;
import java.util.List;

public class MkLiveChatBean implements Serializable {

    private DataBean data;
    /**
     * version is a primitive long and reads 0 until setVersion is called.
     */
    private long version;

    public DataBean getData() {
        return data;
    }

    public long getVersion() {
        return version;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public static class DataBean implements Serializable {

        /**
         * commentTotal is stored apart from comments and never compared with its size: a total of
         * 350 alongside a list of 20 entries is kept as given.
         */
        private int commentTotal;
        private List<CommentsBean> comments;

        /**
         * Returns the stored count, 0 when unset, which cannot be told apart from a feed with no
         * comments.
         */
        public int getCommentTotal() {
            return commentTotal;
        }

        /**
         * Returns the list reference itself, null until set, so edits through it change this bean.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Identifier fields mix types: id and liveId are ints, while msgId, examineId, siteId and
         * userId are Strings, so each id must be compared with == or equals according to its field
         * type.
         */
        public static class CommentsBean implements Serializable {

            private String content;
            /**
             * createTime and examineTime are raw longs with no conversion here; examineTime reads
             * 0 when it was never set.
             */
            private long createTime;
            /**
             * delFlag, hasViolation and isTop are ints rather than booleans, so any value passed
             * in is kept unchanged and an unset one reads 0.
             */
            private int delFlag;
            private String examineId;
            private String examineName;
            private long examineTime;
            private int examineType;
            private int hasViolation;
            private int id;
            private int isTop;
            private int liveId;
            private String msgId;
            /**
             * resourceType and resourceUrl are set separately; nothing requires a URL when a type
             * is given, or the reverse.
             */
            private int resourceType;
            private String resourceUrl;
            private String siteId;
            /**
             * sortMark is only stored; this class does not order the comments list by it.
             */
            private int sortMark;
            /**
             * status, type and examineType are independent ints with no range checks.
             */
            private int status;
            private int type;
            /**
             * The user fields are plain strings and read null when not set.
             */
            private String userHeadImg;
            private String userId;
            private String userName;

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public String getExamineId() {
                return examineId;
            }

            public String getExamineName() {
                return examineName;
            }

            public long getExamineTime() {
                return examineTime;
            }

            public int getExamineType() {
                return examineType;
            }

            public int getHasViolation() {
                return hasViolation;
            }

            public int getId() {
                return id;
            }

            public int getIsTop() {
                return isTop;
            }

            public int getLiveId() {
                return liveId;
            }

            public String getMsgId() {
                return msgId;
            }

            public int getResourceType() {
                return resourceType;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public String getSiteId() {
                return siteId;
            }

            public int getSortMark() {
                return sortMark;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public void setExamineId(String examineId) {
                this.examineId = examineId;
            }

            public void setExamineName(String examineName) {
                this.examineName = examineName;
            }

            public void setExamineTime(long examineTime) {
                this.examineTime = examineTime;
            }

            public void setExamineType(int examineType) {
                this.examineType = examineType;
            }

            public void setHasViolation(int hasViolation) {
                this.hasViolation = hasViolation;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }

            public void setSiteId(String siteId) {
                this.siteId = siteId;
            }

            public void setSortMark(int sortMark) {
                this.sortMark = sortMark;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserHeadImg(String userHeadImg) {
                this.userHeadImg = userHeadImg;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
