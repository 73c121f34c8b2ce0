/*
 * Creates each row as a bare TextView in code and sets its text to the item's title on bind. The
 * click handler calls the inherited itemClickListener with no null check, passing the position
 * read at tap time and the item captured at bind, so the listener has to be set before any row is
 * tapped.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import recycler.BaseRecyclerAdapter;

/** A news list shown as its items' titles, a row each; a tapped row goes to the item listener. */
public class NewsTitleAdapter extends BaseRecyclerAdapter<NewsItemBean> {
    public NewsTitleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        // The padding is given in raw pixels, so its physical size changes with screen density.
        row.setPadding(32, 24, 32, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsItemBean item = mItems.get(position);
        ((TextView) holder.itemView).setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(holder.getAdapterPosition(), item, v));
    }
}
