/*
 * Shows news items as chips inflated from news_item_topic_chip, each with its title. Taps go to
 * the item-click listener when one is set. getData and setData are wrappers over
 * BaseRecyclerAdapter's item access.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;

import java.util.List;

import recycler.BaseRecyclerAdapter;

/** A topic channel's content as a two-column grid of titles; a tap goes to the item listener. */
public class GridChannelAdapter extends BaseRecyclerAdapter<NewsItemBean> {
    public GridChannelAdapter(Context context) {
        super(context);
    }

    public List<NewsItemBean> getData() {
        return getItems();
    }

    public void setData(List<NewsItemBean> list) {
        setData(true, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the chip layout parameters from
        // the parent, while the RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_topic_chip, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsItemBean item = mItems.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_topic_chip)).setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time through getBindingAdapterPosition, so it reflects
            // any moves since binding. With a null listener the tap does nothing.
            if (itemClickListener != null) itemClickListener.itemClick(holder.getBindingAdapterPosition(), item, v);
        });
    }
}
