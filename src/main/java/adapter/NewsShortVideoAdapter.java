/*
 * Builds each cell in code instead of from a layout: a vertical LinearLayout holding a cover
 * ImageView and a title TextView of at most two lines. Binding finds these two views by child
 * index, so onCreateViewHolder must keep adding the cover first and the title second. Items and
 * the click listener come from the inherited mItems and itemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import recycler.BaseRecyclerAdapter;
import util.ImageLoader;

/** The short videos of a grid: each cell its cover and title; a tapped cell goes to the item listener. */
public class NewsShortVideoAdapter extends BaseRecyclerAdapter<NewsItemBean> {
    public NewsShortVideoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover height is 200 dp converted to pixels and truncated. At density 2.75 that is
        // 550 px; at density 1.5 it is 300 px.
        cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * mContext.getResources().getDisplayMetrics().density)));
        TextView title = new TextView(mContext);
        title.setMaxLines(2);
        cell.addView(title);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsItemBean item = mItems.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        ImageLoader.load(0, mContext, (ImageView) cell.getChildAt(0), item.getCarouselImg(), 0, 0);
        ((TextView) cell.getChildAt(1)).setText(item.getTitle());
        // The listener receives the position and item captured when this row was bound. Without a
        // listener the tap does nothing.
        cell.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.itemClick(position, item, v);
        });
    }
}
