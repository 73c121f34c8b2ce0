/*
 * Keeps its own list of news items. setDataList replaces that list wholesale by clearing it,
 * copying the given items and refreshing every row. Each news_item_topic_content row shows the
 * item's title and carousel image, with the 16:9 default drawable in both of the holder's fallback
 * slots. A tap forwards the position, the item and the view to the listener set with
 * setOnItemClick.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

/** A topic card's content grid: each item's cover and title; a tap goes to the item click listener. */
public class TopicChannelAdapter extends RecyclerView.Adapter<XYBaseViewHolder> {
    private final Context context;
    /**
     * Holds its own copy, so later changes to the list passed to setDataList do not show here.
     * getDataList returns this live list, not a copy.
     */
    private final List<NewsItemBean> dataList = new ArrayList<>();
    private NewsCardAdapter.OnItemClickListener onItemClick;

    public TopicChannelAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClick(NewsCardAdapter.OnItemClickListener listener) {
        onItemClick = listener;
    }

    /**
     * list must not be null, since ArrayList.addAll throws on null. An empty list clears the grid.
     */
    public void setDataList(List<NewsItemBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<NewsItemBean> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public XYBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and attachToParent false, as RecyclerView adds the
        // row itself.
        return new XYBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_topic_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XYBaseViewHolder holder, int position) {
        NewsItemBean item = dataList.get(position);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setImgView(R.id.iv_pic, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, while item is the one captured when the row was
            // bound.
            if (onItemClick != null) onItemClick.onItemClick(holder.getBindingAdapterPosition(), item, v);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
