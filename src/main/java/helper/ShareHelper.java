package helper;

import com.dravator.client.bridge.data.ShareData;

import java.util.HashMap;
import java.util.Map;

/**
 * The share data of the page in front: pages set it when they show (active) and drop it when they
 * leave; data is kept by its page URL so a page shown again finds it.
 */
public final class ShareHelper {
    private static final ShareHelper INSTANCE = new ShareHelper();
    private final Map<String, ShareData> byUrl = new HashMap<>();
    private ShareData current;

    public interface OnQueryListener {
        void onResult(ShareData data);
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void queryByUrl(String url, OnQueryListener listener) {
        listener.onResult(byUrl.get(url));
    }

    /** active: the page shows, its data is the current share; else it is no longer current. */
    public void update(ShareData data, boolean active) {
        if (data.url != null) byUrl.put(data.url, data);
        if (active) current = data;
        else if (current == data) current = null;
    }

    public void updateByTitle(String title, boolean active) {
        if (!active) {
            if (current != null && title.equals(current.title)) current = null;
            return;
        }
        ShareData data = new ShareData();
        data.title = title;
        current = data;
    }

    public ShareData getCurrent() {
        return current;
    }
}
