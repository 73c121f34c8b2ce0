/*
 * Lists collected media contents with the same edit-mode rows and delete flow as the news
 * collection, and owns the row builder that both lists share. A row is a padded, full-width
 * horizontal LinearLayout in which the title takes all spare width and the delete label sits at
 * the end. Taps on the row go to BaseRecyclerAdapter's item-click listener. Delete taps remove the
 * item and then tell the delete listener.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.user.CollectionMediaBean;
import com.dravator.basic.me.R;

import recycler.BaseRecyclerAdapter;

/** The collected media contents, as CollectionAdapter. */
public class CollectionMediaAdapter extends BaseRecyclerAdapter<CollectionMediaBean> {
    public interface OnDeleteListener {
        void onDelete(CollectionMediaBean bean, int position);
    }

    private OnDeleteListener deleteListener;
    private boolean editMode;

    public CollectionMediaAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** A collection row: the title, then the delete button of edit mode. */
    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(32, 24, 32, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title fill whatever space the delete label leaves, so
        // the label stays at the right edge.
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setText(R.string.me_delete);
        row.addView(delete);
        return row;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(row(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectionMediaBean item = mItems.get(position);
        ((TextView) ((LinearLayout) holder.itemView).getChildAt(0)).setText(item.getData() != null ? item.getData().getTitle() : null);
        View delete = ((LinearLayout) holder.itemView).getChildAt(1);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            // Read before the item leaves the list, so the listener gets the removed row's old
            // position.
            int at = holder.getAdapterPosition();
            mItems.remove(item);
            notifyDataSetChanged();
            deleteListener.onDelete(item, at);
        });
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(holder.getAdapterPosition(), item, v));
    }
}
