/*
 * Lists reports of any BurstBean subtype as full-width TextViews built in code, padded 32 by 24
 * pixels. Binding writes the title above the creation time and sends taps to BaseRecyclerAdapter's
 * item-click listener.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.burst.BurstBean;

import recycler.BaseRecyclerAdapter;

/** The user's reports: the title, the time below; a tap hands on the item's index in the list. */
public class BurstListAdapter<T extends BurstBean> extends BaseRecyclerAdapter<T> {
    public BurstListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        row.setPadding(32, 24, 32, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mItems.get(position);
        ((TextView) holder.itemView).setText(item.getTitle() + "\n" + item.getCreatetime());
        // The index is looked up in the list when the row is tapped, so it matches the item's
        // current place. indexOf gives -1 if the item is no longer in the list.
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(mItems.indexOf(item), item, v));
    }
}
