package ti;

import android.app.Activity;
import android.content.Intent;

import com.dravator.basic.dao.model.others.ShareInfo;
import com.umeng.socialize.UMShareListener;

/** Shares a title and link through the system's share sheet (the Umeng panel is not in this build). */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private ShareInfo lastCopied;
    private UMShareListener shareListener;
    private OnCollectListener collectListener;

    /** The panel's collect button: tag 0 collects, 1 cancels the collect. */
    public interface OnCollectListener {
        void onCollect(int tag);

        void onCancel();
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, ShareInfo info, boolean poster) {
        share(activity, info, poster, false);
    }

    /** Straight to the share sheet, without the poster choice. */
    public void shareDirect(Activity activity, ShareInfo info) {
        share(activity, info, false, true);
    }

    public void share(Activity activity, ShareInfo info, boolean poster, boolean single) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.getShareTitle())
                .putExtra(Intent.EXTRA_TEXT, info.getShareTitle() == null ? info.getShareUrl() : info.getShareTitle() + " " + info.getShareUrl());
        activity.startActivity(Intent.createChooser(send, info.getShareTitle()));
        if (shareListener != null) {
            // the system sheet reports no platform or result: handing the share to it is the result
            shareListener.onResult(null);
            shareListener = null;
        }
    }

    /** Told of the next share's result. */
    public void setShareListener(UMShareListener listener) {
        shareListener = listener;
    }

    public void setOnCollectListener(OnCollectListener listener) {
        collectListener = listener;
    }


    /** The link was copied instead of shared: kept as the last share. */
    public void onShareUrlCopied(ShareInfo info) {
        lastCopied = info;
    }

    public ShareInfo getLastCopied() {
        return lastCopied;
    }
}
