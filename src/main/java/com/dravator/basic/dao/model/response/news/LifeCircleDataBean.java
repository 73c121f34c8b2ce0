package com.dravator.basic.dao.model.response.news;

import java.util.List;

/** A life-circle card's data: the users of its strip and its city topics. */
public class LifeCircleDataBean {
    private List<LifeCircleUserBean> userBeanList;
    private List<CityTopicDetailResponse> topicDetailBeanList;

    public List<LifeCircleUserBean> getUserBeanList() {
        return userBeanList;
    }

    public List<CityTopicDetailResponse> getTopicDetailBeanList() {
        return topicDetailBeanList;
    }
}
