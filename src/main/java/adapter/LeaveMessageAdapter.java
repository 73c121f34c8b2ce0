/*
 * Lists messages as padded, full-width TextViews built in code. The first line holds the media
 * name, a full-width colon and the content, and the creation time goes on the next line. Row taps
 * go to BaseRecyclerAdapter's item-click listener with the position read when tapped.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;

import recycler.BaseRecyclerAdapter;

/** The messages: the media account's name and its text, the time below. */
public class LeaveMessageAdapter extends BaseRecyclerAdapter<LeaveMessageBean> {
    public LeaveMessageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        row.setPadding(32, 24, 32, 24);
        // Without these params the TextView built in code would not span the list's width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LeaveMessageBean item = mItems.get(position);
        ((TextView) holder.itemView).setText(item.getMediaName() + "：" + item.getContent() + "\n" + item.getCreateTime());
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(holder.getAdapterPosition(), item, v));
    }
}
