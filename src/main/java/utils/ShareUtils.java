package utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

/** Shares through the Umeng share panel. */
public final class ShareUtils {
    private static final ShareUtils INSTANCE = new ShareUtils();

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    public void shareLink(Activity activity, String url, String title) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        new ShareAction(activity).withMedia(web).open();
    }

    public void share(Activity activity, String url, String title) {
        shareLink(activity, url, title);
    }

    /** Shares a page with its title; the cover image has no place in the chooser's text. */
    public void share(Activity activity, String url, String title, String image) {
        shareLink(activity, url, title);
    }

    /**
     * Shares an article or newspaper page: its link under the Chinese title, described by the Mongolian title and
     * the release date (yyyy-MM, dd). The text share panel carries no cover image.
     */
    public void share(Activity activity, String url, String cnTitle, String image, String mwTitle, String yearMonth, String day) {
        UMWeb web = new UMWeb(url);
        web.setTitle(cnTitle);
        web.setDescription(mwTitle + " " + yearMonth + "-" + day);
        new ShareAction(activity).withMedia(web).open();
    }

    public void shareLink(Activity activity, String url, String title, String image) {
        shareLink(activity, url, title);
    }
}
