package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

/** The backend's answer to a news detail request. */
public class NewsDetailResult extends CommonResponse {
    private ArticleDetailResult articleDetailResult;

    public ArticleDetailResult getArticleDetailResult() {
        return articleDetailResult;
    }
}
