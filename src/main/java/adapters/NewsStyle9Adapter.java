/*
 * Shows news items as single rows built from news_item_top_news_row, writing each item's title
 * into tv_title and nothing else from the item.
 */
package adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/** The ninth top-news style's list: a title a row. */
public class NewsStyle9Adapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    public NewsStyle9Adapter() {
        super(R.layout.news_item_top_news_row);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
