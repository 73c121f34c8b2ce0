package net.dravator.eedsrm.bean;

import java.util.List;

/** A live room's chat or report manifest: the JSON pieces to load in order. */
public class MkLiveCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PiecewiseListBean> piecewiseList;

        public List<PiecewiseListBean> getPiecewiseList() {
            return piecewiseList;
        }

        public static class PiecewiseListBean {
            private String jsonUrl;

            public String getJsonUrl() {
                return jsonUrl;
            }
        }
    }
}
