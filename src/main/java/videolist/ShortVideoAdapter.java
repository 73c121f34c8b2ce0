/*
 * Adapter for the vertical short-video pager. Each item gets a view type from its content type,
 * and every page inflates the same layout. On each full bind, convert creates a card matching the
 * type. Cards are kept in a map keyed "type:id", so getHolder and payload binds can reach the card
 * that last bound an item. Cards fetch the action listener through getOnItemActionListener.
 */
package videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.holder.DgTdLiveVideoHolder;
import com.dravator.basic.core.holder.MediaVerticalVideoHolder;
import com.dravator.basic.core.holder.NewsCardHolderBase;
import com.dravator.basic.core.holder.NormalVerticalVideoHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of the vertical short-video pager: a media content (type 1), a news video (type 2) or a cast live (type 3),
 * each page bound by its own card holder, found again by its type and item id.
 */
public class ShortVideoAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {
    public static final int TYPE_MEDIA = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_LIVE = 3;

    /** What the user does on a page, by the page's position. */
    public interface OnItemActionListener {
        void onPlayerBound(String id, XYVerticalPlayer xyPlayer);

        void onOpenMedia(int position, long id);

        void onShare(int position);

        void onPraise(int position);

        void onOpenPraisedList(int position);

        void onBack(int position);

        void onOpenChannelHome(int position);

        void onProgress(long id, int progress);

        void onFollow(int position);

        void startTracking();

        void stopTracking();
    }

    private final boolean showChannelHomeBtn;
    /**
     * Keyed "type:itemId"; a later bind of the same item replaces its card, and nothing here
     * removes entries.
     */
    private final Map<String, NewsCardHolderBase<ShortVideoAdapter, XYBaseViewHolder, NewsItemBean>> holders = new HashMap<>();
    private OnItemActionListener listener;

    /**
     * The layout id given to the base class is the same one onCreateDefViewHolder inflates for
     * every type.
     */
    public ShortVideoAdapter(Context context, Map<String, Object> detailMap, Map<String, Object> bindDataMap, boolean showChannelHomeBtn, boolean showChannelName) {
        super(R.layout.item_short_video_vertical);
        this.showChannelHomeBtn = showChannelHomeBtn;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public OnItemActionListener getOnItemActionListener() {
        return listener;
    }

    public boolean isShowChannelHomeBtn() {
        return showChannelHomeBtn;
    }

    public List getItems() {
        return getData();
    }

    public void addItems(List<NewsItemBean> items) {
        // The list is copied before adding, so later changes to the caller's list don't reach the
        // adapter's data.
        addData(new ArrayList<>(items));
    }

    public int getItemViewTypeAt(int position) {
        return getDefItemViewType(position);
    }

    /** The card holder that bound the page of item id (of type), null before it was bound. */
    public NewsCardHolderBase getHolder(int type, String id) {
        // The key is built the same way as in convert: type 2 with id "42" looks up "2:42".
        return holders.get(type + ":" + id);
    }

    /** The praise count of item id after one praise more (add) or less. */
    public int updatePraiseCount(String id, boolean add) {
        for (NewsItemBean item : getData()) {
            // An item matches on its own id, its article's id or its media's id; the first
            // matching item decides.
            if (id.equals(item.getId()) || item.getArticleBean() != null && id.equals(item.getArticleBean().getId())
                    || item.getMediaBean() != null && id.equals(item.getMediaBean().getId())) {
                NewsArticleBean article = item.getArticleBean();
                MediaBean media = item.getMediaBean();
                // Subscribed content with a media bean counts the media's praises; otherwise the
                // article's, and with no article the item's own.
                int count = NewsItemBean.isSubscribe(item.getContentType()) && media != null ? media.getPraiseCount()
                        : article != null ? article.getPraiseCount() : item.getPraiseCount();
                // Only the new count is computed; nothing is written back. It floors at zero: a
                // count of 0 with add false gives 0, not -1.
                return Math.max(0, count + (add ? 1 : -1));
            }
        }
        return 0;
    }

    @Override
    protected int getDefItemViewType(int position) {
        NewsItemBean item = getItem(position);
        // Content type 18 is tested before the subscribe check, so a live page always gets
        // TYPE_LIVE.
        if (item.getContentType() == 18) return TYPE_LIVE;
        return NewsItemBean.isSubscribe(item.getContentType()) ? TYPE_MEDIA : TYPE_NORMAL;
    }

    @NonNull
    @Override
    protected XYBaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new XYBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_vertical, parent, false));
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, NewsItemBean item) {
        int type = holder.getItemViewType();
        // Picks the card class by view type; since all three are assigned to
        // NormalVerticalVideoHolder, the media and live cards extend it.
        NormalVerticalVideoHolder card = type == TYPE_MEDIA ? new MediaVerticalVideoHolder(this)
                : type == TYPE_LIVE ? new DgTdLiveVideoHolder(this) : new NormalVerticalVideoHolder(this);
        // The card is registered before it binds, keyed by item id, so getHolder and the payload
        // convert can find it.
        holders.put(type + ":" + item.getId(), card);
        // The position comes from the item's place in the data, not from the holder's adapter
        // position.
        card.bindData(holder, item, getItemPosition(item));
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, NewsItemBean item, @NonNull List<?> payloads) {
        // A payload bind reuses the card from the last full bind of that type and id; if none is
        // registered, the payload is dropped.
        NewsCardHolderBase<ShortVideoAdapter, XYBaseViewHolder, NewsItemBean> card = holders.get(holder.getItemViewType() + ":" + item.getId());
        if (card != null) card.bindDataPayloads(holder, item, getItemPosition(item), new ArrayList<>(payloads));
    }
}
