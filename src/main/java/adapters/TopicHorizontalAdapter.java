/*
 * Binds each news item through one shared TopicHorizontalItemHolder. Each new row is sized so that
 * spanCount rows fill the parent's width. A tap reports the item's position, the item and the view
 * to the listener set with setOnItemClick.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.TopicHorizontalItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/** A topic card's horizontal strip: each content item as a cover card, spanCount of them across the strip. */
public class TopicHorizontalAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {
    /**
     * One helper serves every row; it is built with this adapter as a field initialiser.
     */
    private final TopicHorizontalItemHolder card = new TopicHorizontalItemHolder(this);
    /**
     * The default of 1 makes each row as wide as the parent. Width is fixed when a view is
     * created, so setSpanCount affects only rows made afterwards; 0 would make the integer
     * division throw ArithmeticException once the parent has a width.
     */
    private int spanCount = 1;
    private NewsCardAdapter.OnItemClickListener onItemClick;

    public TopicHorizontalAdapter(Context context) {
        super(R.layout.news_item_topic_horizontal);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnItemClick(NewsCardAdapter.OnItemClickListener listener) {
        onItemClick = listener;
    }

    @NonNull
    @Override
    protected XYBaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_topic_horizontal, parent, false);
        // Example: a parent 1080 px wide with spanCount 3 gives rows 360 px wide. Before the
        // parent is laid out its width is 0, and the layout file's own width is kept.
        if (parent.getWidth() > 0) view.getLayoutParams().width = parent.getWidth() / spanCount;
        return new XYBaseViewHolder(view);
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, NewsItemBean item) {
        // The position is taken at bind time, so a later tap reports where the item was at its
        // last bind.
        int position = getItemPosition(item);
        card.bindData(holder, item, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.onItemClick(position, item, v);
        });
    }
}
