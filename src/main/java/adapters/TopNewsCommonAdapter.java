/*
 * Fills a caller-chosen layout with news items. Each row gets a fresh copy of the shared
 * background drawable and a started marquee title. A row tap opens the tapped item through
 * NewsJumpHelper. The cycle listener set on the adapter is given to every title bound after it is
 * set.
 */
package adapters;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import helper.NewsJumpHelper;

/** The common top-news card's lines: each a running title on the list's background; a tap opens the news. */
public class TopNewsCommonAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    private final Drawable background;
    private Marquee2TextView.OnCycleListener cycleListener;

    public TopNewsCommonAdapter(int layout, Drawable background, List<NewsItemBean> data) {
        super(layout, data);
        this.background = background;
        // getItem(position) is read at tap time, so the tap opens whatever item is at that
        // position in the current data.
        setOnItemClickListener((adapter, view, position) -> NewsJumpHelper.openNews(view.getContext(), getItem(position)));
    }

    public void setOnCycleListener(Marquee2TextView.OnCycleListener listener) {
        cycleListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsItemBean item) {
        // Each row gets its own Drawable made from the shared constant state rather than one
        // instance placed on several views. A null background, or one with no constant state,
        // leaves the row's background untouched.
        if (background != null && background.getConstantState() != null) {
            holder.itemView.setBackground(background.getConstantState().newDrawable());
        }
        Marquee2TextView title = holder.getView(R.id.tv_title);
        title.setText(item.getTitle());
        // This is set on every bind, so rows bound after setOnCycleListener get the new listener;
        // rows already shown keep the old one until they are rebound.
        title.setOnCycleListener(cycleListener);
        title.start();
    }
}
