package ti;

import android.app.Activity;
import android.content.Intent;

import com.dravator.basic.dao.model.others.ShareInfo;

/** Shares a title and link through the system's share sheet (the Umeng panel is not in this build). */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, ShareInfo info, boolean poster) {
        share(activity, info, poster, false);
    }

    public void share(Activity activity, ShareInfo info, boolean poster, boolean single) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.title)
                .putExtra(Intent.EXTRA_TEXT, info.title == null ? info.url : info.title + " " + info.url);
        activity.startActivity(Intent.createChooser(send, info.title));
    }
}
