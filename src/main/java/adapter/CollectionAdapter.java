/*
 * Lists collected news in rows built by CollectionMediaAdapter.row: a LinearLayout whose first
 * child is the title and whose second child is the delete label. setEditMode shows or hides all
 * delete labels at once by rebinding every row. A delete tap removes the item from the list,
 * redraws, and then reports the item with the position it held before removal.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.user.CollectionBean;

import recycler.BaseRecyclerAdapter;

/** The collected news: a row's title; in edit mode a delete button that takes the row out and tells the listener. */
public class CollectionAdapter extends BaseRecyclerAdapter<CollectionBean> {
    public interface OnDeleteListener {
        void onDelete(CollectionBean bean, int position);
    }

    private OnDeleteListener deleteListener;
    private boolean editMode;

    public CollectionAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(CollectionMediaAdapter.row(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectionBean item = mItems.get(position);
        ((TextView) ((LinearLayout) holder.itemView).getChildAt(0)).setText(item.getTitle());
        View delete = ((LinearLayout) holder.itemView).getChildAt(1);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            // The position is read before removal, since after the data changes the holder no
            // longer stands for that place.
            int at = holder.getAdapterPosition();
            mItems.remove(item);
            notifyDataSetChanged();
            deleteListener.onDelete(item, at);
        });
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(holder.getAdapterPosition(), item, v));
    }
}
