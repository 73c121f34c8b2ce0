/*
 * Wraps the six send credentials under data, each exposed by a getter only.
 */
package net.dravator.eedsrm.bean;

/** The live chat's send credentials: the host to post to and its signed token. */
public class MkTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String domainName;
        /**
         * Kept as received; this class does not compute or check it.
         */
        private String sign;
        private String appId;
        private String token;
        private String siteId;
        /**
         * A boxed Long, so it stays null when never set, and unboxing it into a long then throws
         * NullPointerException.
         */
        private Long timestamp;

        public String getDomainName() {
            return domainName;
        }

        public String getSign() {
            return sign;
        }

        public String getAppId() {
            return appId;
        }

        public String getToken() {
            return token;
        }

        public String getSiteId() {
            return siteId;
        }

        public Long getTimestamp() {
            return timestamp;
        }
    }
}
