/*
 * Stand-in for Umeng share's ShareAction (com.umeng.umsdk share, not served): the share panel is the system's
 * chooser, handed the page's title, address and description as text.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        String text = web.getTitle() == null ? web.toUrl() : web.getTitle() + " " + web.toUrl();
        send.putExtra(Intent.EXTRA_TEXT, web.getDescription() == null ? text : text + "\n" + web.getDescription());
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
    }
}
