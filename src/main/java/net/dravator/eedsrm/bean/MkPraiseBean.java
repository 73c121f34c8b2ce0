package net.dravator.eedsrm.bean;

/** A live room's praise count, as the socket pushes it. */
public class MkPraiseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int praiseNum;

        public int getPraiseNum() {
            return praiseNum;
        }
    }
}
