/*
 * Collects the site and channel codes, the page and an optional time in public fields; getMap then
 * turns them into a string query map, built afresh on each call.
 */
package com.dravator.basic.dao.model.params.news;

import java.util.HashMap;
import java.util.Map;

/** Asks for a page of a site's channel news by codes. */
public class GetNewsBySiteCodeParams {
    public String siteCode;
    public String channelCode;
    public int pageNum;
    public int pageSize;
    public long currentTimeMillis;

    /** The query of the request. */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("siteCode", siteCode);
        map.put("channelCode", channelCode);
        // Numbers are sent as decimal strings, so pageNum 2 and pageSize 20 become "2" and "20".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // A time of 0 or less is left out, so an unset field adds no currentTimeMillis key; the
        // codes are put in even when null.
        if (currentTimeMillis > 0) {
            map.put("currentTimeMillis", String.valueOf(currentTimeMillis));
        }
        return map;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }
}
