/*
 * Handles ShareHelper's answer to a ShareTask URL query: null data falls back to the fragment's
 * title-based sharing, and other data is applied with the task's flag.
 */
package com.dravator.basic.news.fragment;

import helper.ShareHelper;

import com.dravator.client.bridge.data.ShareData;

class ShareCallback implements ShareHelper.OnQueryListener {
    private final ShareTask task;

    public ShareCallback(ShareTask shareTask) {
        this.task = shareTask;
    }

    @Override
    public void onResult(ShareData shareBean) {
        if (shareBean == null) {
            NewsDetailFragment.doShare(task.fragment, task.shouldShare);
        } else {
            ShareHelper.getInstance().update(shareBean, task.shouldShare);
        }
    }
}
