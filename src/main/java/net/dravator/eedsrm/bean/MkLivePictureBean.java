/*
 * Holds a live room's picture wall as a list of items that each carry only an image path.
 */
package net.dravator.eedsrm.bean;

import java.util.List;

/** A live room's picture wall. */
public class MkLivePictureBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
