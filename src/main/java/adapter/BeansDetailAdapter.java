/*
 * Lists account entries as plain TextViews built in code, one per row. Binding writes the business
 * name and the amount on the first line and the creation time on a second line.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.user.AccountDetailBean;

import recycler.BaseRecyclerAdapter;

/** The points account's entries: what for and when, with the signed amount. */
public class BeansDetailAdapter extends BaseRecyclerAdapter<AccountDetailBean> {
    public BeansDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        row.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A plus sign is added only for amounts above zero, while negative amounts bring their own
        // minus. For example, 5 shows as +5, -3 as -3 and 0 as 0.
        AccountDetailBean item = mItems.get(position);
        ((TextView) holder.itemView).setText(item.getBusinessName() + " " + (item.getAmount() > 0 ? "+" : "") + item.getAmount()
                + "\n" + item.getCreateTime());
    }
}
