package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/** A channel page's pinned top news. */
public class TopNewsInfo {
    /** A channel's pinned news, shown one at a time in turn (currentShowIdx the one shown). */
    public static class SyChannelBean {
        private List<NewsItemBean> newsItemBeans;
        private int currentShowIdx;

        public List<NewsItemBean> getNewsItemBeans() {
            return newsItemBeans;
        }

        public int getCurrentShowIdx() {
            return currentShowIdx;
        }

        public void setCurrentShowIdx(int currentShowIdx) {
            this.currentShowIdx = currentShowIdx;
        }
    }
}
