/*
 * Runnable posted by NewsDetailFragment on resume and pause to refresh share content. With an
 * article URL it queries ShareHelper by that URL and lets ShareCallback handle the answer;
 * otherwise it falls straight back to title-based sharing.
 */
package com.dravator.basic.news.fragment;

import android.text.TextUtils;

import helper.ShareHelper;

class ShareTask implements Runnable {
    final NewsDetailFragment fragment;
    /**
     * True when posted from the resume hooks and false from pause; passed on unchanged.
     */
    final boolean shouldShare;

    public ShareTask(NewsDetailFragment newsDetailFragment, boolean z) {
        this.fragment = newsDetailFragment;
        this.shouldShare = z;
    }

    @Override
    public void run() {
        if (NewsDetailFragment.getArticle(fragment) == null || TextUtils.isEmpty(NewsDetailFragment.getArticle(fragment).getUrl())) {
            NewsDetailFragment.doShare(fragment, shouldShare);
        } else {
            ShareHelper.getInstance().queryByUrl(NewsDetailFragment.getArticle(fragment).getUrl(), new ShareCallback(this));
        }
    }
}
