/*
 * Holds a settings snapshot as serializable data: a long version alongside a DataBean of 24
 * fields, 22 of them int values and two strings used for sharing. Unlike the paged response beans,
 * it has no code or message. Every accessor only stores or returns its field, so no value is
 * checked, mapped to a meaning or derived from another.
 */
package net.dravator.eedsrm.bean;

import java.io.Serializable;

/**
 * version is a long primitive, so an unset version reads 0 and cannot be told apart from a real
 * version 0.
 */
public class MkConfigInfoBean implements Serializable {

    private DataBean data;
    private long version;

    /**
     * Returns the stored DataBean reference, so changes made through it affect this object; it is
     * null until setData runs.
     */
    public DataBean getData() {
        return data;
    }

    public long getVersion() {
        return version;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Fields, getters and setters all follow the same alphabetical order, with getters first and
     * then setters; a new field needs both accessors added in place to keep that layout.
     */
    public static class DataBean implements Serializable {

        /**
         * Every int here defaults to 0 when never set, and no range is enforced: setShowShop(5)
         * stores 5 just as setShowShop(1) stores 1, so the meaning of each value is decided by the
         * code reading it.
         */
        private int backgroundState;
        private int examineType;
        private int hideState;
        private int livePictureState;
        private int menuShowType;
        private int mutedState;
        /**
         * permitComment through permitVoiceComment form a group of six int fields with the same
         * shape; none depends on another.
         */
        private int permitComment;
        private int permitH5Comment;
        private int permitPictureComment;
        private int permitReward;
        private int permitSupport;
        private int permitVoiceComment;
        private int reviewShowState;
        private int ruleType;
        /**
         * shareDescription and shareImg are the only reference-typed fields in DataBean, so they
         * are the only ones that read null rather than 0 when unset.
         */
        private String shareDescription;
        private String shareImg;
        /**
         * The seven show fields from showActivity to showViewerNum are independent ints; setting
         * one has no effect on the others.
         */
        private int showActivity;
        private int showBulletin;
        private int showCoupon;
        private int showRedpack;
        private int showShop;
        private int showSupportNum;
        private int showViewerNum;
        /**
         * wxParticipate is an int like the other flags and is stored unchanged.
         */
        private int wxParticipate;

        public int getBackgroundState() {
            return backgroundState;
        }

        public int getExamineType() {
            return examineType;
        }

        public int getHideState() {
            return hideState;
        }

        public int getLivePictureState() {
            return livePictureState;
        }

        public int getMenuShowType() {
            return menuShowType;
        }

        public int getMutedState() {
            return mutedState;
        }

        public int getPermitComment() {
            return permitComment;
        }

        public int getPermitH5Comment() {
            return permitH5Comment;
        }

        public int getPermitPictureComment() {
            return permitPictureComment;
        }

        public int getPermitReward() {
            return permitReward;
        }

        public int getPermitSupport() {
            return permitSupport;
        }

        public int getPermitVoiceComment() {
            return permitVoiceComment;
        }

        public int getReviewShowState() {
            return reviewShowState;
        }

        public int getRuleType() {
            return ruleType;
        }

        /**
         * Returns the text as stored, with no trimming or default; null when unset.
         */
        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareImg() {
            return shareImg;
        }

        public int getShowActivity() {
            return showActivity;
        }

        public int getShowBulletin() {
            return showBulletin;
        }

        public int getShowCoupon() {
            return showCoupon;
        }

        public int getShowRedpack() {
            return showRedpack;
        }

        public int getShowShop() {
            return showShop;
        }

        public int getShowSupportNum() {
            return showSupportNum;
        }

        public int getShowViewerNum() {
            return showViewerNum;
        }

        public int getWxParticipate() {
            return wxParticipate;
        }

        /**
         * Setters accept any int, negative values included, without checks.
         */
        public void setBackgroundState(int backgroundState) {
            this.backgroundState = backgroundState;
        }

        public void setExamineType(int examineType) {
            this.examineType = examineType;
        }

        public void setHideState(int hideState) {
            this.hideState = hideState;
        }

        public void setLivePictureState(int livePictureState) {
            this.livePictureState = livePictureState;
        }

        public void setMenuShowType(int menuShowType) {
            this.menuShowType = menuShowType;
        }

        public void setMutedState(int mutedState) {
            this.mutedState = mutedState;
        }

        public void setPermitComment(int permitComment) {
            this.permitComment = permitComment;
        }

        public void setPermitH5Comment(int permitH5Comment) {
            this.permitH5Comment = permitH5Comment;
        }

        public void setPermitPictureComment(int permitPictureComment) {
            this.permitPictureComment = permitPictureComment;
        }

        public void setPermitReward(int permitReward) {
            this.permitReward = permitReward;
        }

        public void setPermitSupport(int permitSupport) {
            this.permitSupport = permitSupport;
        }

        public void setPermitVoiceComment(int permitVoiceComment) {
            this.permitVoiceComment = permitVoiceComment;
        }

        public void setReviewShowState(int reviewShowState) {
            this.reviewShowState = reviewShowState;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public void setShowActivity(int showActivity) {
            this.showActivity = showActivity;
        }

        public void setShowBulletin(int showBulletin) {
            this.showBulletin = showBulletin;
        }

        public void setShowCoupon(int showCoupon) {
            this.showCoupon = showCoupon;
        }

        public void setShowRedpack(int showRedpack) {
            this.showRedpack = showRedpack;
        }

        public void setShowShop(int showShop) {
            this.showShop = showShop;
        }

        public void setShowSupportNum(int showSupportNum) {
            this.showSupportNum = showSupportNum;
        }

        public void setShowViewerNum(int showViewerNum) {
            this.showViewerNum = showViewerNum;
        }

        public void setWxParticipate(int wxParticipate) {
            this.wxParticipate = wxParticipate;
        }
    }
}
