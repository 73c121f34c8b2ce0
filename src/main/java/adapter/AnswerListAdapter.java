/*
 * Shows answer rows on top of BaseRecyclerAdapter, which holds the context, the item list and the
 * click listeners. Each row is inflated from item_answer. Binding sets the question title and
 * wires two clicks: the player view goes to the child-click listener and the whole row goes to the
 * item-click listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.subscribe.AnswerBean;
import com.dravator.basic.me.R;

import recycler.BaseRecyclerAdapter;

/** The user's answers: the question's title and the voice answer's player (rpv_title, a child click). */
public class AnswerListAdapter extends BaseRecyclerAdapter<AnswerBean> {
    public AnswerListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_answer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerBean item = mItems.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        // The child click reports the item's index, looked up in the list at click time rather
        // than taken from the position it was bound at.
        holder.itemView.findViewById(R.id.rpv_title).setOnClickListener(v -> itemChildClickListener.onItemChildClick(this, v, mItems.indexOf(item)));
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(holder.getAdapterPosition(), item, v));
    }
}
