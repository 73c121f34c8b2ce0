/*
 * Holds one request for a page of a topic's content. The topic is named either by topicId or by
 * detailJsonPath, and pageNum, pageSize and version are passed along unchanged. Every field is a
 * plain get/set pair with no checks. The ints and the long are 0 until set, and the strings are
 * null.
 */
package com.dravator.basic.dao.model.params.topic;

/** A page of a topic's content: by the topic's id, or by its detail JSON file. */
public class TopicArticleParams {
    private String topicId;
    private String detailJsonPath;
    private int pageNum;
    private int pageSize;
    private long version;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
