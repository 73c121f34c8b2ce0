/*
 * Gives each header entry one of two view types. An entry whose item data is a
 * ChannelHeaderTop9Data gets type 9 and the news_item_top_news_9 layout; any other entry gets type
 * 0 and news_item_top_news. Binding is handed to one of two holder helpers, each built with this
 * adapter, along with the entry's position. Payload binds take the same route with a copy of the
 * payload list. The channel given to the constructor is returned by getJumpChannel.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.TopNewsStyle9Holder;
import com.dravator.basic.core.holder.TopNewsStyleCommonHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.ChannelHeaderTop9Data;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel page's pinned top news: the ninth style's card where the entry holds its data, else the common card (a
 * line per channel, turning through the channel's news). Taps open the news from jumpChannel.
 */
public class TopNewsAdapter extends BaseQuickAdapter<ChannelHeaderData, XYBaseViewHolder> {
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_STYLE_9 = 9;
    /**
     * There is one helper per type, shared by every row of that type. They are field initialisers,
     * so they exist before the constructor body runs.
     */
    private final TopNewsStyle9Holder style9 = new TopNewsStyle9Holder(this);
    private final TopNewsStyleCommonHolder common = new TopNewsStyleCommonHolder(this);
    private final ChannelBean jumpChannel;

    public TopNewsAdapter(ChannelBean jumpChannel) {
        // This default layout is replaced per view type in onCreateDefViewHolder.
        super(R.layout.news_item_top_news);
        this.jumpChannel = jumpChannel;
    }

    public ChannelBean getJumpChannel() {
        return jumpChannel;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // For example, an entry whose getItemData() is a ChannelHeaderTop9Data gives 9. Any other
        // entry, including one with null item data (instanceof is false for null), gives 0.
        return getItem(position).getItemData() instanceof ChannelHeaderTop9Data ? TYPE_STYLE_9 : TYPE_COMMON;
    }

    @NonNull
    @Override
    protected XYBaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends only on the view type, so both types must be told apart the same way
        // here and in convert.
        int layout = viewType == TYPE_STYLE_9 ? R.layout.news_item_top_news_9 : R.layout.news_item_top_news;
        return new XYBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, ChannelHeaderData item) {
        // getItemPosition finds the item in the adapter's data, so the helper receives the entry's
        // index in the list rather than the holder's position.
        if (holder.getItemViewType() == TYPE_STYLE_9) style9.bindData(holder, item, getItemPosition(item));
        else common.bindData(holder, item, getItemPosition(item));
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, ChannelHeaderData item, @NonNull List<?> payloads) {
        // The payloads are copied into a new ArrayList, so the helper gets its own list instead of
        // RecyclerView's.
        if (holder.getItemViewType() == TYPE_STYLE_9) style9.bindDataPayloads(holder, item, getItemPosition(item), new ArrayList<>(payloads));
        else common.bindDataPayloads(holder, item, getItemPosition(item), new ArrayList<>(payloads));
    }
}
