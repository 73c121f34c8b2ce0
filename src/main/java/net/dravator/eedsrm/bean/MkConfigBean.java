/*
 * Carries the module's feature flags under data; the fields are private with no setters, so only
 * reflection-based parsing fills them.
 */
package net.dravator.eedsrm.bean;

/** The module's switches: each flag is 1 when on. */
public class MkConfigBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int left unset stays 0, which reads as off.
         */
        private int blackWhite;
        private int comment;
        private int hobby;
        private int collect;

        public int getBlackWhite() {
            return blackWhite;
        }

        public int getComment() {
            return comment;
        }

        public int getHobby() {
            return hobby;
        }

        public int getCollect() {
            return collect;
        }
    }
}
