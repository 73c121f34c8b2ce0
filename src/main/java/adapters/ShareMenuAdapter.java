/*
 * Plain RecyclerView adapter over the share items it is given, holding that list as passed. Each
 * bind chooses an icon and title by the item's type, sets the row's opacity from its enabled and
 * progressing flags, and installs a click handler. That handler reports the holder's current
 * position to the listener set with setOnItemClickListener. Holder keeps the view binding, so
 * binds reach the views without lookups.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.dravator.uisdk.menu.CallShareDialog;
import net.dravator.xiaoyu.R;
import net.dravator.xiaoyu.databinding.ItemCallShareBinding;

import java.util.List;

/**
 * The call's share menu items (item layout item_call_share): screen, pictures, whiteboard; a disabled item is
 * dimmed and takes no tap, an item in progress is half dimmed; a tap hands the position to the listener.
 */
public class ShareMenuAdapter extends RecyclerView.Adapter<ShareMenuAdapter.Holder> {
    public interface ShareMenuItemListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CallShareDialog.ShareItem> items;
    /**
     * May stay unset; taps are then ignored.
     */
    private ShareMenuItemListener listener;

    public ShareMenuAdapter(Context context, List<CallShareDialog.ShareItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(ShareMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context; attachToParent is false because RecyclerView
        // adds the row itself.
        return new Holder(ItemCallShareBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CallShareDialog.ShareItem item = items.get(position);
        // Any type other than SHARE_SCREEN or SHARE_PHOTO falls through to the whiteboard icon and
        // title.
        switch (item.getType()) {
            case SHARE_SCREEN:
                holder.binding.ivItemIcon.setImageResource(R.drawable.call_share_screen);
                holder.binding.tvItemTitle.setText(R.string.call_share_screen);
                break;
            case SHARE_PHOTO:
                holder.binding.ivItemIcon.setImageResource(R.drawable.call_share_photo);
                holder.binding.tvItemTitle.setText(R.string.button_share_image);
                break;
            default:
                holder.binding.ivItemIcon.setImageResource(R.drawable.call_share_whiteboard);
                holder.binding.tvItemTitle.setText(R.string.call_share_whiteboard);
                break;
        }
        // Disabled takes precedence over progressing: a disabled item is 0.3 whether or not it is
        // progressing, an enabled and progressing item is 0.6, and any other item is fully opaque.
        holder.itemView.setAlpha(!item.isEnabled() ? 0.3f : item.isProgressing() ? 0.6f : 1f);
        holder.itemView.setOnClickListener(v -> {
            // Enabled is checked at tap time on the item captured at bind. The position is read at
            // tap time, so it stays right if rows moved after binding; it can be
            // RecyclerView.NO_POSITION while the row is being removed.
            if (listener != null && item.isEnabled()) {
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemCallShareBinding binding;

        Holder(ItemCallShareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
