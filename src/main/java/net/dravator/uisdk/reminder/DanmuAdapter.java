/*
 * Feeds join and leave reminders to a RecyclerView: setData appends batches to one growing list,
 * each row shows an item's name and content, and a tap on a row goes to the listener if one is
 * set. The list is only ever added to, so the positions of rows already bound stay valid.
 */
package net.dravator.uisdk.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.dravator.xiaoyu.databinding.LayoutDanmuListItemBinding;

import java.util.ArrayList;
import java.util.List;

import danmu.DanmuItem;

/** The join/leave reminders, newest last (item layout layout_danmu_list_item). */
public class DanmuAdapter extends RecyclerView.Adapter<DanmuAdapter.Holder> {
    public interface DanmuListener {
        void onDanmuClicked(DanmuItem item);
    }

    private final Context context;
    private final List<DanmuItem> items = new ArrayList<>();
    private DanmuListener listener;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces: with 3 items held, a batch of 2 is announced as inserted at
     * positions 3 and 4, and an empty batch announces a range of 0.
     */
    public void setData(List<DanmuItem> data) {
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setDanmuListener(DanmuListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutDanmuListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DanmuItem item = items.get(position);
        holder.binding.txtTitle.setText(item.name);
        holder.binding.txtDesc.setText(item.content);
        // The listener is read at click time, so one set after binding still hears taps; the item
        // passed is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDanmuClicked(item);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LayoutDanmuListItemBinding binding;

        Holder(LayoutDanmuListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
