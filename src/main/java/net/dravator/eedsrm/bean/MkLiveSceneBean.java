/*
 * Holds a list of scenes, each with a cover image and a nested resource that carries the stream
 * address.
 */
package net.dravator.eedsrm.bean;

import java.util.List;

/** A live room's scenes (camera positions), each with its HLS stream. */
public class MkLiveSceneBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String coverImg;
        private ResourceBean resource;

        public String getCoverImg() {
            return coverImg;
        }

        /**
         * Stays null if never set, so check it before calling getHlsUrl.
         */
        public ResourceBean getResource() {
            return resource;
        }

        public static class ResourceBean {
            private String hlsUrl;

            public String getHlsUrl() {
                return hlsUrl;
            }
        }
    }
}
