/*
 * Binds leader beans to rows showing the name and, where the layout has one, a portrait. When the
 * count given to setDataCount is 1 to 4, each new row gets an equal share of the parent's width;
 * otherwise rows keep the layout's width. Row taps go through BRVAH's item click listener to the
 * callback set by setOnItemClickCallback. Subclasses pass their own layout through the protected
 * constructor.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.main.LeaderBean;

/**
 * A leader card's leaders in a row: portrait and name. Up to four leaders share the row's width, more scroll (this
 * build's reading of the count that the card hands over before its list).
 */
public class LeaderCardAdapter extends BaseQuickAdapter<LeaderBean, BaseViewHolder> {
    private static final int MAX_SHARED = 4;
    /**
     * The count is read only when a holder is created. Changing it later leaves rows that already
     * exist at their old width.
     */
    private int dataCount;
    private NewsCardAdapter.OnItemClickListener callback;

    public LeaderCardAdapter(Context context) {
        this(R.layout.news_item_leader);
    }

    protected LeaderCardAdapter(int layout) {
        super(layout);
        // The listener is registered once, in the constructor. The callback is read at tap time,
        // so it can be set after construction, and taps before that do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            if (callback != null) callback.onItemClick(position, getItem(position), view);
        });
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setOnItemClickCallback(NewsCardAdapter.OnItemClickListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // For example, a 1080px parent with dataCount 3 gives 360px per row. A 1000px parent over
        // 3 gives 333px, since integer division drops the remainder. A dataCount of 5, or a parent
        // not yet measured (width 0), leaves the layout's width.
        if (dataCount > 0 && dataCount <= MAX_SHARED && parent.getWidth() > 0) {
            holder.itemView.getLayoutParams().width = parent.getWidth() / dataCount;
        }
        return holder;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LeaderBean item) {
        holder.setText(R.id.tv_user_name, item.getLeaderName());
        // getViewOrNull lets layouts without iv_head share this binding without failing.
        ImageView head = holder.getViewOrNull(R.id.iv_head);
        if (head != null) Glide.with(head).load(item.getLeaderIcon()).placeholder(R.drawable.vc_default_image_16_9).into(head);
    }
}
