package com.dravator.basic.dao.model.params.news;

import java.util.HashMap;
import java.util.Map;

/** Asks for a page of a site's channel news by codes. */
public class GetNewsBySiteCodeParams {
    public String siteCode;
    public String channelCode;
    public int pageNum;
    public int pageSize;

    /** The query of the request. */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("siteCode", siteCode);
        map.put("channelCode", channelCode);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }
}
