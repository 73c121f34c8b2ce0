package helper;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import adapters.NewsCardAdapter;

/** Marks the listed items of a media account as followed or not, and redraws them. */
public final class FollowStateHelper {
    private FollowStateHelper() {
    }

    public static void updateFollowState(String mediaId, boolean followed, NewsCardAdapter adapter) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            NewsItemBean item = adapter.getItems().get(i);
            if (item.getMediaBean() != null && mediaId != null && mediaId.equals(item.getMediaBean().getMediaId())) {
                item.getMediaBean().setIsSubScribe(followed ? 1 : 0);
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }
}
