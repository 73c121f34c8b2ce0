/*
 * Lists a news item's comments and replies in a RecyclerView, choosing one of two row layouts from
 * each item's own level and id. getItemViewType decides the type, and onBindViewHolder uses the
 * same rule. Comment rows go to the shared commentHolder, and reply rows go to replyHolder plus
 * per-row tap listeners set here. The owner sets the listeners, the page size and the editable
 * flag. Both holders are built with this adapter, so its getters are open to them.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsMCommentPopChildHolder;
import com.dravator.basic.core.holder.NewsMCommentPopHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import java.util.List;

import recycler.BaseRecyclerAdapter;

/**
 * A news item's comments: a top-level comment as a comment row (with its replies nested in another CommentAdapter),
 * a reply (level 2 and deeper) or the id-less "expand more" entry as a reply row, whose taps go to the child listeners.
 */
public class CommentAdapter extends BaseRecyclerAdapter<MNewsCommentResponse> {
    public interface OnChildActionListener {
        void onExpand(int position, MNewsCommentResponse item);

        void onItemClick(int position, MNewsCommentResponse item);
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int position, RecyclerView.ViewHolder holder, View view);
    }

    public interface OnChildItemLongClickListener {
        void onChildItemLongClick(int position, RecyclerView.ViewHolder holder);
    }

    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;
    /**
     * There is one holder object per row type, and all rows of that type share it. It binds
     * whichever row it is handed, so anything it keeps between bindData calls is shared across
     * rows.
     */
    private final NewsMCommentPopHolder commentHolder = new NewsMCommentPopHolder(this);
    private final NewsMCommentPopChildHolder replyHolder = new NewsMCommentPopChildHolder(this);
    /**
     * Nothing in this adapter reads the page size; it is kept for the owner and stays 0 until
     * setPageSize is called.
     */
    private int pageSize;
    private boolean editable = true;
    private OnChildActionListener actionListener;
    private OnChildItemClickListener childItemClickListener;
    private OnChildItemLongClickListener childItemLongClickListener;
    private OnItemViewClickListener itemViewClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    /** The rows of a page that the owner asks for. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the base class's list itself rather than a copy. Changing it changes what the
     * adapter shows once the adapter is notified.
     */
    public List<MNewsCommentResponse> getData() {
        return mItems;
    }

    /** Whether taps on the texts act (the owner turns it off while it edits the list). */
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The listener goes only to commentHolder, so it affects top-level comment rows. Reply rows
     * are bound by replyHolder, which this call does not touch.
     */
    public void setItemActionListener(NewsMCommentPopHolder.ItemActionListener listener) {
        commentHolder.setItemActionListener(listener);
    }

    public void setChildActionListener(OnChildActionListener listener) {
        actionListener = listener;
    }

    public OnChildActionListener getActionListener() {
        return actionListener;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        childItemClickListener = listener;
    }

    public void setOnChildItemLongClickListener(OnChildItemLongClickListener listener) {
        childItemLongClickListener = listener;
    }

    /** The listener of a comment's praise taps. */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        itemViewClickListener = listener;
    }

    public OnItemViewClickListener getItemClickListener() {
        return itemViewClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        MNewsCommentResponse item = mItems.get(position);
        // An item counts as a reply if its level is above 1 or it has no id. For example, level 1
        // with an id gives TYPE_COMMENT, level 1 without an id gives TYPE_REPLY, and level 3 gives
        // TYPE_REPLY whatever its id.
        return item.getLevel() > 1 || TextUtils.isEmpty(item.getId()) ? TYPE_REPLY : TYPE_COMMENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_REPLY ? R.layout.news_item_comment_reply : R.layout.news_item_comment;
        // Both row types are wrapped in XYBaseViewHolder, which is why onBindViewHolder can cast
        // without a check.
        return new XYBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        XYBaseViewHolder row = (XYBaseViewHolder) holder;
        MNewsCommentResponse item = mItems.get(position);
        // The type is recomputed from the item rather than read from the holder. The two agree as
        // long as the item's level and id have not changed since the row was created.
        if (getItemViewType(position) == TYPE_COMMENT) {
            // Comment rows return here, so this adapter sets no row-level tap listeners on them;
            // their taps are left to commentHolder.
            commentHolder.bindData(row, item, position);
            return;
        }
        replyHolder.bindData(row, item, position);
        // The lambda captures the position from this bind. The listener field is read at tap time,
        // so a listener set after binding still receives taps.
        row.itemView.setOnClickListener(v -> {
            if (childItemClickListener != null) childItemClickListener.onChildItemClick(position, holder, v);
        });
        row.itemView.setOnLongClickListener(v -> {
            // Returning false when no listener is set leaves the long press unconsumed. Returning
            // true marks it handled.
            if (childItemLongClickListener == null) return false;
            childItemLongClickListener.onChildItemLongClick(position, holder);
            return true;
        });
    }
}
