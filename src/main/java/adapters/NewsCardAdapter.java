package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.LeaderCardHolder;
import com.dravator.basic.core.holder.LeaderStyleCardHolder;
import com.dravator.basic.core.holder.NewsAdvertPictureHolder;
import com.dravator.basic.core.holder.NewsAdvertVideoHolder;
import com.dravator.basic.core.holder.NewsCardHolderBase;
import com.dravator.basic.core.holder.NewsLifeCircleHolder;
import com.dravator.basic.core.holder.NewsMultiChannel1Holder;
import com.dravator.basic.core.holder.NewsMultiChannel2Holder;
import com.dravator.basic.core.holder.NewsMultiChannel3_1Holder;
import com.dravator.basic.core.holder.NewsMultiChannel3_2Holder;
import com.dravator.basic.core.holder.NewsMultiChannel4Holder;
import com.dravator.basic.core.holder.NewsViewHolder;
import com.dravator.basic.core.holder.TopicChannelHolder;
import com.dravator.basic.core.holder.TopicFlashHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The news list: each item shown by the card holder of its type; a tap on a row goes to the item click listener. */
public class NewsCardAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {
    /** A row tap with the row's item; being a BRVAH listener too, a lambda of three arguments picks this one. */
    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
        void onItemClick(int position, Object data, View view);

        @Override
        default void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            onItemClick(position, adapter.getItem(position), view);
        }
    }

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_ADVERT_PICTURE = 1;
    public static final int TYPE_ADVERT_VIDEO = 2;
    public static final int TYPE_TOPIC_CHANNEL = 3;
    public static final int TYPE_MULTI_CHANNEL_1 = 4;
    public static final int TYPE_MULTI_CHANNEL_2 = 5;
    public static final int TYPE_MULTI_CHANNEL_3_1 = 6;
    public static final int TYPE_MULTI_CHANNEL_3_2 = 7;
    public static final int TYPE_MULTI_CHANNEL_4 = 8;
    public static final int TYPE_LEADER_STYLE = 9;
    public static final int TYPE_LIFE_CIRCLE = 10;
    public static final int TYPE_TOPIC_FLASH = 11;
    public static final int TYPE_LEADER_CARD = 12;
    /** Partial updates of a card's pages (none may be 20022, the top-news list's own payload). */
    public static final int PAYLOAD_1 = 1;
    public static final int PAYLOAD_2 = 2;
    public static final int PAYLOAD_3 = 3;
    /** Stop and start the life-circle card's user strip. */
    public static final int PAYLOAD_STOP_SCROLL = 4;
    public static final int PAYLOAD_START_SCROLL = 5;
    /** The read or collected state of items changed. */
    public static final int NOTIFY_READ_CHANGED = 6;
    public static final int NOTIFY_COLLECT_CHANGED = 7;
    private final Context context;
    private final Map<Integer, NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean>> holders = new HashMap<>();
    private final Map<Integer, Integer> layouts = new HashMap<>();
    private OnItemClickListener itemClickListener;
    private NewsItemBean playTagBean;
    private boolean unPlay;
    private ChannelBean channel;
    /** The user's praise and the counts of the items, by item id. */
    private final Map<String, NewsPropertiesBean> properties = new HashMap<>();

    public NewsCardAdapter(Context context) {
        super(R.layout.news_item_common);
        this.context = context;
        addCard(TYPE_NEWS, R.layout.news_item_common, new NewsViewHolder(this));
        addCard(TYPE_ADVERT_PICTURE, R.layout.news_item_advert_picture, new NewsAdvertPictureHolder(this));
        addCard(TYPE_ADVERT_VIDEO, R.layout.news_item_advert_video, new NewsAdvertVideoHolder(this));
        addCard(TYPE_TOPIC_CHANNEL, R.layout.news_item_topic_channel, new TopicChannelHolder(this));
        addCard(TYPE_MULTI_CHANNEL_1, R.layout.news_item_multi_channel, new NewsMultiChannel1Holder(this));
        addCard(TYPE_MULTI_CHANNEL_2, R.layout.news_item_multi_channel, new NewsMultiChannel2Holder(this));
        addCard(TYPE_MULTI_CHANNEL_3_1, R.layout.news_item_multi_channel, new NewsMultiChannel3_1Holder(this));
        addCard(TYPE_MULTI_CHANNEL_3_2, R.layout.news_item_multi_channel, new NewsMultiChannel3_2Holder(this));
        addCard(TYPE_MULTI_CHANNEL_4, R.layout.news_item_multi_channel, new NewsMultiChannel4Holder(this));
        addCard(TYPE_LEADER_STYLE, R.layout.news_item_leader_style, new LeaderStyleCardHolder(this));
        addCard(TYPE_LIFE_CIRCLE, R.layout.news_item_life_circle, new NewsLifeCircleHolder(this));
        addCard(TYPE_TOPIC_FLASH, R.layout.news_item_topic_flash, new TopicFlashHolder(this));
        addCard(TYPE_LEADER_CARD, R.layout.news_item_leader_card, new LeaderCardHolder(this));
    }

    private void addCard(int type, int layout, NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> holder) {
        layouts.put(type, layout);
        holders.put(type, holder);
    }

    /** The listener of row taps, also of taps that a card's own views (a video surface) hand on. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        setOnItemClickListener((com.chad.library.adapter.base.listener.OnItemClickListener) (adapter, view, position) ->
                listener.onItemClick(position, getItem(position), view));
    }

    /** The page's items: in place of the list (reset) or after it. */
    public void addItems(boolean reset, List<NewsItemBean> items) {
        if (reset) setList(new ArrayList<>(items));
        else addData(new ArrayList<>(items));
    }

    public List<NewsItemBean> getItems() {
        return getData();
    }

    public NewsPropertiesBean getProperties(NewsItemBean item) {
        return getPropertiesById(item.getId());
    }

    public NewsPropertiesBean getPropertiesById(String id) {
        NewsPropertiesBean bean = properties.get(id);
        if (bean == null) properties.put(id, bean = new NewsPropertiesBean(id));
        return bean;
    }

    /** Keeps an item's properties and redraws its card. */
    public void updateProperties(NewsPropertiesBean bean) {
        properties.put(bean.getId(), bean);
        for (int i = 0; i < getData().size(); i++) {
            if (bean.getId().equals(getData().get(i).getId())) notifyItemChanged(i + getHeaderLayoutCount());
        }
    }

    public void setPropertiesResult(NewsPropertiesResult result) {
        if (result.getList() == null) return;
        for (NewsPropertiesBean bean : result.getList()) properties.put(bean.getId(), bean);
        notifyDataSetChanged();
    }

    /** The item whose id tags the playing video in place of each item's own, if any. */
    public NewsItemBean getPlayTagBean() {
        return playTagBean;
    }

    /** The channel the list shows, if it is a channel's (handed on to the leader page). */
    public ChannelBean getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channel == null ? null : channel.getId();
    }

    public String getChannelName() {
        return channel == null ? null : channel.getName();
    }

    /** Whether the list's videos are kept from playing. */
    public boolean isUnPlay() {
        return unPlay;
    }

    // Card choice: the part of the item that a card holder reads picks it (an advert: video card when it
    // has a video address, else picture card; a topic: the topic card; leaders: the leader card; a style card with leaders: the leader card; else
    // a style card with life-circle data: the life-circle card; with a content list: the topic strip; else a style
    // card: the multi-channel card of its
    // newsType and, for type 3, its typographyStyles (3_2 for 2; 3_1 for the others, which it lays out itself), as the
    // holders' names number them); else a plain news card.
    @Override
    protected int getDefItemViewType(int position) {
        NewsItemBean item = getItem(position);
        AdvertBean advert = item.getAdvertBean();
        if (advert != null) return TextUtils.isEmpty(advert.getVideoUrl()) ? TYPE_ADVERT_PICTURE : TYPE_ADVERT_VIDEO;
        if (item.getTopicBean() != null) return TYPE_TOPIC_CHANNEL;
        if (item.getLeaderCardBeans() != null) return TYPE_LEADER_CARD;
        StyleCardBean card = item.getStyleCardBean();
        if (card != null && card.getLeaderList() != null) return TYPE_LEADER_STYLE;
        if (card != null && card.getLifeCircleDataBean() != null) return TYPE_LIFE_CIRCLE;
        if (card != null && card.getContentList() != null) return TYPE_TOPIC_FLASH;
        if (card != null && card.getNewsType() == 1) return TYPE_MULTI_CHANNEL_1;
        if (card != null && card.getNewsType() == 2) return TYPE_MULTI_CHANNEL_2;
        if (card != null && card.getNewsType() == 3) return card.getTypographyStyles() == 2 ? TYPE_MULTI_CHANNEL_3_2 : TYPE_MULTI_CHANNEL_3_1;
        if (card != null && card.getNewsType() == 4) return TYPE_MULTI_CHANNEL_4;
        return TYPE_NEWS;
    }

    @NonNull
    @Override
    protected XYBaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new XYBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, NewsItemBean item) {
        int position = getItemPosition(item);
        holders.get(holder.getItemViewType()).bindData(holder, item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(position, item, v);
        });
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, NewsItemBean item, @NonNull List<?> payloads) {
        holders.get(holder.getItemViewType()).bindDataPayloads(holder, item, getItemPosition(item), new ArrayList<>(payloads));
    }
}
