package recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list's adapter over its items: setData(replace, list) shows a page, a tapped row goes to the item listener. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void itemClick(int position, Object item, View view);
    }

    /** A tap on a view of a row, with the row's adapter and position. */
    public interface OnItemViewClickListener {
        void itemViewClick(BaseRecyclerAdapter<?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter<?> adapter, View view, int position);
    }

    protected final Context mContext;
    protected final List<T> mItems = new ArrayList<>();
    protected OnItemClickListener itemClickListener;
    protected OnItemChildClickListener itemChildClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the items (refresh) or appends them (next page). */
    public void setData(boolean replace, List<? extends T> list) {
        if (replace) mItems.clear();
        if (list != null) mItems.addAll(list);
        notifyDataSetChanged();
    }

    /** As setData. */
    public void updateData(boolean replace, List<? extends T> list) {
        setData(replace, list);
    }

    /** As setData. */
    public void updateList(boolean replace, List<? extends T> list) {
        setData(replace, list);
    }

    public void clear() {
        setData(true, null);
    }

    public List<T> getItems() {
        return mItems;
    }

    /** As getItems. */
    public List<T> getDataList() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A tap on a view inside a row (one that the row's adapter hands on). */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }
}
