/*
 * Shows each ChannelBean as a tag row built from news_item_channel_tag, writing only the channel's
 * name into tv_name. The BRVAH base class creates the rows and calls convert once for each bound
 * item.
 */
package adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;

/** Channels as name tags. */
public class ChannelTagAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {
    public ChannelTagAdapter() {
        super(R.layout.news_item_channel_tag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChannelBean item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
