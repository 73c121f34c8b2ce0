/*
 * Shows each special's cover and name in the layout id the caller passes in, which must hold
 * mk_special_image and mk_special_name. The cover is loaded through the holder's setCoverImageView
 * with the stored context. The name is set with setTextView.
 */
package adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkSpecialBean;

import java.util.List;

/** The specials: banner image and name. */
public class SpecialAdapter extends BaseQuickAdapter<MkSpecialBean.DataBean.ListBean, MkBaseViewHolder> {
    /**
     * Handed to setCoverImageView on every bind.
     */
    private final Context context;

    public SpecialAdapter(Context context, int layoutResId, List<MkSpecialBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkSpecialBean.DataBean.ListBean item) {
        holder.setCoverImageView(context, R.id.mk_special_image, item.getImgApp());
        holder.setTextView(R.id.mk_special_name, item.getName());
    }
}
