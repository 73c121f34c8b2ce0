package ti;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.chooser.ChooserAction;

import androidx.core.content.ContextCompat;

import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.main.R;
import com.umeng.socialize.UMShareListener;

/**
 * Shares a title and link through the system's share sheet (the Umeng panel is not in this build). A share of a
 * content with a collect state gets the panel's collect button as the sheet's own action.
 */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private static final String ACTION_COLLECT = "com.dravator.basic.SHARE_COLLECT";
    private ShareInfo lastCopied;
    private UMShareListener shareListener;
    private OnCollectListener collectListener;
    private Context receiverContext;
    private final BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (collectListener != null) collectListener.onCollect(intent.getIntExtra("tag", 0));
        }
    };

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
                .putExtra(Intent.EXTRA_TEXT, info.getShareTitle() == null ? info.getShareUrl()
                        : info.getShareUrl() == null ? info.getShareTitle() : info.getShareTitle() + " " + info.getShareUrl());
        Intent chooser = Intent.createChooser(send, info.getShareTitle());
        // the caller sets the collect listener of this share after the sheet is up
        collectListener = null;
        if (info.getIsCollect() >= 0 && Build.VERSION.SDK_INT >= 34) {
            Context app = activity.getApplicationContext();
            if (receiverContext != app) {
                ContextCompat.registerReceiver(app, collectReceiver, new IntentFilter(ACTION_COLLECT), ContextCompat.RECEIVER_NOT_EXPORTED);
                receiverContext = app;
            }
            Intent collect = new Intent(ACTION_COLLECT).setPackage(activity.getPackageName()).putExtra("tag", info.getIsCollect());
            PendingIntent pending = PendingIntent.getBroadcast(activity, 0, collect, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            boolean collected = info.getIsCollect() == 1;
            chooser.putExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS, new ChooserAction[] {new ChooserAction.Builder(
                    Icon.createWithResource(activity, collected ? android.R.drawable.star_on : android.R.drawable.star_off),
                    activity.getString(collected ? R.string.share_collect_cancel : R.string.share_collect), pending).build()});
        }
        activity.startActivity(chooser);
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
