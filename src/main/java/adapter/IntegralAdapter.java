/*
 * Lists points records of any IntegralBean subtype as padded, full-width TextViews built in code,
 * and forwards row taps with the position read at tap time.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.integral.IntegralBean;

import recycler.BaseRecyclerAdapter;

/** The points lists' rows: the name and its points, the remark (time or progress) below. */
public class IntegralAdapter<T extends IntegralBean> extends BaseRecyclerAdapter<T> {
    public IntegralAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        row.setPadding(32, 24, 32, 24);
        // The explicit layout params make each row span the list's width, since a TextView made in
        // code has none of its own.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only positive points get a plus sign: for example, 10 shows as +10, -5 as -5 and 0 as 0.
        // The remark follows on a second line.
        T item = mItems.get(position);
        ((TextView) holder.itemView).setText(item.getName() + "  " + (item.getIntegral() > 0 ? "+" : "") + item.getIntegral() + "\n" + item.getRemark());
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(holder.getAdapterPosition(), item, v));
    }
}
