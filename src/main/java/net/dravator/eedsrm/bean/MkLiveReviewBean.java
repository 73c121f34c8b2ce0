/*
 * Holds a live room's replays as a list of items, each pairing a cover image with the address to
 * play.
 */
package net.dravator.eedsrm.bean;

import java.util.List;

/** A live room's replays. */
public class MkLiveReviewBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String coverImg;
        private String url;

        public String getCoverImg() {
            return coverImg;
        }

        public String getUrl() {
            return url;
        }
    }
}
