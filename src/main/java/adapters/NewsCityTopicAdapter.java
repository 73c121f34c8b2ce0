/*
 * Shows each city topic's title in a news_item_city_topic row. The list passed to the constructor
 * becomes the adapter's starting data, and convert reads nothing from an item but its title.
 */
package adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CityTopicDetailResponse;

import java.util.List;

/** The life-circle card's city topics: each topic's title. */
public class NewsCityTopicAdapter extends BaseQuickAdapter<CityTopicDetailResponse, BaseViewHolder> {
    public NewsCityTopicAdapter(List<CityTopicDetailResponse> data) {
        super(R.layout.news_item_city_topic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CityTopicDetailResponse item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
