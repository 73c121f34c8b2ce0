/*
 * Holds header entries keyed by their type and shows each entry as one horizontal row of
 * equal-width, centered text cells. setHeaderData first drops any entry of the same type and then
 * appends the new one, so a type appears at most once and a replaced type moves to the end.
 * Binding rebuilds a row's cells from its entry's list. News items show their title and open
 * through NewsJumpHelper on tap, channels show their name, and other objects give an empty cell.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

import helper.NewsJumpHelper;

/**
 * The entries of a channel page's header, one row each, kept once per type (a new entry of a type replaces the old):
 * news items open their detail, channels show their names.
 */
public class HeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ChannelHeaderData> entries = new ArrayList<>();

    public HeaderListAdapter(Context context) {
        this.context = context;
    }

    public void setHeaderData(ChannelHeaderData data) {
        removeHeaderData(data.getType());
        entries.add(data);
        notifyDataSetChanged();
    }

    public void removeHeaderData(int type) {
        // Walking from the end keeps the indexes of unvisited entries valid while removing, so
        // every entry of that type is removed.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).getType() == type) entries.remove(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Recycled rows still hold the previous entry's cells, so they are cleared before new ones
        // are added.
        row.removeAllViews();
        for (Object item : entries.get(position).getList()) {
            TextView entry = new TextView(context);
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(0, 24, 0, 24);
            if (item instanceof NewsItemBean) {
                entry.setText(((NewsItemBean) item).getTitle());
                entry.setOnClickListener(v -> NewsJumpHelper.openNews(context, (NewsItemBean) item));
            } else if (item instanceof ChannelBean) {
                entry.setText(((ChannelBean) item).getName());
            }
            row.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
