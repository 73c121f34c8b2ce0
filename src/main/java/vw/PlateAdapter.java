/*
 * Lists channel beans in a RecyclerView, one text row per bean showing its name. The row whose
 * code equals the selected code is marked as selected. Any change to the data or the selection
 * redraws the whole list, and a click passes the row's current position, its bean and the view to
 * the listener.
 */
package vw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import net.dravator.topics.R;

import java.util.ArrayList;
import java.util.List;

/** The plates of the change-plate screen; the one of the selected code is marked. */
public class PlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position, Object item, View view);
    }

    private final Context context;
    private final List<CommunityChannelBean> data = new ArrayList<>();
    private String selectedCode;
    private OnItemClickListener listener;

    public PlateAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces (refresh) or extends the list. */
    public void setData(boolean refresh, List<CommunityChannelBean> list) {
        // With refresh the old items are cleared first; otherwise the new list is appended, so 20
        // items plus a page of 20 gives 40. list must not be null, because addAll would throw.
        if (refresh) data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public CommunityChannelBean getItem(int position) {
        return data.get(position);
    }

    public void setSelected(String code) {
        selectedCode = code;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommunityChannelBean item = data.get(position);
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        title.setText(item.getName());
        // An item with a null code is never selected, and a null selected code selects no row.
        title.setSelected(item.getCode() != null && item.getCode().equals(selectedCode));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so it follows moves made
            // since binding. The bean is the one captured at bind.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition(), item, v);
        });
    }
}
