package net.dravator.eedsrm.bean;

/** A live room's preview: a cover image (type 1) or a cover video with its image. */
public class MkLiveDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int preResourceType;
        private String preCoverImg;
        private String preCoverVideoImg;
        private String preCoverVideo;

        public int getPreResourceType() {
            return preResourceType;
        }

        public String getPreCoverImg() {
            return preCoverImg;
        }

        public String getPreCoverVideoImg() {
            return preCoverVideoImg;
        }

        public String getPreCoverVideo() {
            return preCoverVideo;
        }
    }
}
