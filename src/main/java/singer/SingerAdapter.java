/*
 * Binds each singer entry to a cell through the holder's helpers, writing the name into mk_name
 * and loading the logo into mk_image. The constructor's context argument is not kept; the image
 * load uses the adapter's getContext().
 */
package singer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkSingerBean;

import java.util.List;

/** The singers. */
public class SingerAdapter extends BaseQuickAdapter<MkSingerBean.DataBean.ListBean, MkBaseViewHolder> {
    public SingerAdapter(android.content.Context context, int layoutResId, List<MkSingerBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkSingerBean.DataBean.ListBean item) {
        holder.setCommonText(R.id.mk_name, item.getName());
        holder.setCoverImageView(getContext(), R.id.mk_image, item.getLogo());
    }
}
