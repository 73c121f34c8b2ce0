package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.CommonResponse;

/** Another site's information, asked for before playing a paid item published there. */
public class OtherSiteResult extends CommonResponse {
    private String siteId;
    private String siteName;

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}
