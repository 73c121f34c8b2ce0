/*
 * Binds each life-circle user's nickname and avatar into rows built from
 * news_item_life_circle_user, starting from the list given to the constructor.
 */
package adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.LifeCircleUserBean;

import java.util.List;

/** The life-circle card's user strip: each user's avatar and name. */
public class NewsLifeCircleUserAdapter extends BaseQuickAdapter<LifeCircleUserBean, BaseViewHolder> {
    public NewsLifeCircleUserAdapter(List<LifeCircleUserBean> data) {
        super(R.layout.news_item_life_circle_user, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LifeCircleUserBean item) {
        holder.setText(R.id.tv_name, item.getNickName());
        ImageView avatar = holder.getView(R.id.iv_avatar);
        // circleCrop makes the avatar round. No placeholder is set here, unlike the other image
        // rows, so the view stays empty until Glide finishes loading.
        Glide.with(avatar).load(item.getHeadImg()).circleCrop().into(avatar);
    }
}
