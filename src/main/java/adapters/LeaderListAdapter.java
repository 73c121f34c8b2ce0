/*
 * Binds each leader's name and portrait into news_item_leader rows, with Glide showing a default
 * image until the icon loads. Unlike LeaderCardAdapter, it neither sizes rows nor handles taps.
 * Its layout must contain iv_head, because getView is used to look it up.
 */
package adapters;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.main.LeaderBean;

/** Leaders side by side: portrait and name. */
public class LeaderListAdapter extends BaseQuickAdapter<LeaderBean, BaseViewHolder> {
    public LeaderListAdapter(Context context) {
        super(R.layout.news_item_leader);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LeaderBean item) {
        holder.setText(R.id.tv_user_name, item.getLeaderName());
        ImageView head = holder.getView(R.id.iv_head);
        Glide.with(head).load(item.getLeaderIcon()).placeholder(R.drawable.vc_default_image_16_9).into(head);
    }
}
