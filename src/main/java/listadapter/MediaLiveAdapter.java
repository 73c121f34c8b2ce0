/*
 * Binds each live item to a bare TextView cell built in code, where the owner's cast-state line
 * and the keyword colouring are both decided on each bind from two settable fields. The setters
 * change only those fields, so the new values show only when rows are bound again, and a caller
 * must refresh the list itself. A tap sends the holder's current adapter position and the item
 * captured at bind to the inherited itemClickListener.
 */
package listadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import recycler.BaseRecyclerAdapter;

/** The lives in a grid: each one's title (a searched keyword in red); the owner also sees each live's cast state. */
public class MediaLiveAdapter extends BaseRecyclerAdapter<NewsItemBean> {
    private boolean owner;
    private String keyword;

    public MediaLiveAdapter(Context context) {
        super(context);
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is the TextView itself, which is why the binder can cast itemView back to
        // TextView; the padding is in raw pixels.
        TextView cell = new TextView(mContext);
        cell.setPadding(24, 24, 24, 24);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsItemBean item = mItems.get(position);
        String title = item.getTitle() == null ? "" : item.getTitle();
        // The cast state is added as a second line only for the owner, and only when the item has
        // a media bean.
        if (owner && item.getMediaBean() != null) title += "\n" + item.getMediaBean().getCastState();
        SpannableString text = new SpannableString(title);
        // Only the first, case-sensitive match is coloured, and it may fall in the cast-state
        // line. A null or empty keyword gives -1 and no span. For example, the title "Morning
        // live" with the keyword "live" colours characters 8 to 12.
        int at = TextUtils.isEmpty(keyword) ? -1 : title.indexOf(keyword);
        if (at >= 0) text.setSpan(new ForegroundColorSpan(Color.RED), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.itemView).setText(text);
        // The position is read when the tap happens, not at bind, so it stays right after rows
        // move.
        holder.itemView.setOnClickListener(v -> itemClickListener.itemClick(holder.getAdapterPosition(), item, v));
    }
}
