package com.dravator.basic.dao.model.events;

import java.io.Serializable;

/** A search's date range, chosen in the date filter. */
public class SearchEvent implements Serializable {
    private final String startDate;
    private final String endDate;

    public SearchEvent(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
