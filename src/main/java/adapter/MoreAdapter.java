/*
 * Shows one row per menu item, read directly from a list that the caller owns, so the caller must
 * make its own notify calls when the list changes. Each bind looks up the item's type in art for
 * its icon and title, shows or hides the red tip, and dims and wires the row from the item's
 * enabled and progressing flags. A tap reports only the row's position to the listener set through
 * setOnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.dravator.uisdk.menu.CallMoreDialog;
import net.dravator.xiaoyu.R;
import net.dravator.xiaoyu.databinding.ItemCallMoreBinding;

import java.util.List;

/**
 * The call's "more" menu items (item layout item_call_more): icon and title per type; a disabled item is dimmed
 * and takes no tap, an item in progress is half dimmed; a tap hands the position to the listener.
 */
public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<CallMoreDialog.MoreItem> items;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnItemClickListener listener;

    public MoreAdapter(Context context, List<CallMoreDialog.MoreItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemCallMoreBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CallMoreDialog.MoreItem item = items.get(position);
        // art returns a pair of resources: index 0 is the drawable and index 1 is the title
        // string.
        int[] art = art(item.getMoreType());
        holder.binding.ivItemIcon.setImageResource(art[0]);
        holder.binding.tvItemTitle.setText(art[1]);
        holder.binding.ivItemRedTip.setVisibility(item.isShowRedTip() ? android.view.View.VISIBLE
                : android.view.View.GONE);
        // Enabled is checked first. An item that is both disabled and progressing gets 0.3, an
        // enabled one in progress gets 0.6, and an enabled idle one is fully opaque.
        holder.itemView.setAlpha(!item.isEnabled() ? 0.3f : item.isProgressing() ? 0.6f : 1f);
        // Set again on every bind, because a recycled row may still carry the enabled state of
        // another item.
        holder.itemView.setEnabled(item.isEnabled());
        holder.itemView.setOnClickListener(v -> {
            // The enabled flag is checked again at tap time, against the item captured when the
            // row was bound.
            if (listener != null && item.isEnabled()) {
                // The position is read at tap time, so it follows any moves since binding. If the
                // row is no longer bound to an item, it is RecyclerView.NO_POSITION.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    /**
     * Maps each menu type to its icon and title. The type must be non-null, because a switch on a
     * null enum throws NullPointerException.
     */
    private static int[] art(CallMoreDialog.MoreType type) {
        switch (type) {
            case MORE_SHARE:
                return new int[]{R.drawable.call_menu_share, R.string.call_menu_share};
            case MORE_RECORD:
                return new int[]{R.drawable.call_menu_record, R.string.call_menu_record};
            case MORE_AUDIO_ONLY:
                return new int[]{R.drawable.call_menu_audio_only, R.string.call_menu_audio_only};
            case MORE_SPECIAL_EFFECTS:
                return new int[]{R.drawable.call_menu_effects, R.string.call_menu_effects};
            case MORE_PIP:
                return new int[]{R.drawable.call_menu_pip, R.string.call_menu_pip};
            case MORE_KEYBOARD:
                return new int[]{R.drawable.call_menu_keyboard, R.string.call_menu_keyboard};
            case MORE_FACE:
                return new int[]{R.drawable.call_menu_face, R.string.call_menu_face};
            case MORE_ANNOTATION:
                return new int[]{R.drawable.call_menu_annotation, R.string.call_menu_annotation};
            case MORE_FECC:
                return new int[]{R.drawable.call_menu_fecc, R.string.call_menu_fecc};
            // Any type not listed above gets the settings icon and title.
            default:
                return new int[]{R.drawable.call_menu_setting, R.string.call_menu_setting};
        }
    }

    /**
     * Keeps the view binding so that each bind reaches the icon, title and red tip without looking
     * them up.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ItemCallMoreBinding binding;

        Holder(ItemCallMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
