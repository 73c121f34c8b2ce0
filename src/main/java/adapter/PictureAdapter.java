/*
 * Binds each picture's path into the image view through the holder's cover helper; the row shows
 * nothing else.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkLivePictureBean;

import java.util.List;

/** A live room's picture wall. */
public class PictureAdapter extends BaseQuickAdapter<MkLivePictureBean.DataBean, MkBaseViewHolder> {
    /**
     * Kept from the constructor and passed to the image loader on every bind.
     */
    private final Context context;

    public PictureAdapter(Context context, int layoutResId, List<MkLivePictureBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkLivePictureBean.DataBean item) {
        holder.setCoverImageView(context, R.id.mk_picture_image, item.getPath());
    }
}
