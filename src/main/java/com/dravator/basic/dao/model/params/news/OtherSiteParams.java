/*
 * Mutable holder for a single string naming the other site, null until its setter is called.
 */
package com.dravator.basic.dao.model.params.news;

/** Asks for another site's information. */
public class OtherSiteParams {
    private String otherSite;


    public String getOtherSite() {
        return otherSite;
    }

    public void setOtherSite(String otherSite) {
        this.otherSite = otherSite;
    }
}
