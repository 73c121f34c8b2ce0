/*
 * Fills report rows with their text and, when the report has resources, the first resource's cover
 * image; without resources the image view is hidden. A tap on the image reaches the resource
 * listener with the report and index 0, since that is the only resource shown.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkLiveImgAndTextBean;

import java.util.List;

/** A live room's reports: text and first picture; tapping the picture hands its report to the listener. */
public class ImgTextAdapter extends BaseQuickAdapter<MkLiveImgAndTextBean.DataBean, MkBaseViewHolder> {
    public interface OnResourceClickListener {
        void onResourceClick(MkLiveImgAndTextBean.DataBean data, int position);
    }

    private final Context context;
    private OnResourceClickListener onResourceClickListener;

    public ImgTextAdapter(Context context, int layoutResId, List<MkLiveImgAndTextBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setOnResourceClickListener(OnResourceClickListener listener) {
        onResourceClickListener = listener;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkLiveImgAndTextBean.DataBean item) {
        holder.setText(R.id.mk_report_text, item.getContent());
        // Null and empty resource lists both count as having no picture.
        boolean pictured = item.getResources() != null && !item.getResources().isEmpty();
        holder.setGone(R.id.mk_report_image, !pictured);
        // Returning early leaves a recycled row's old click handler on the image, but the view is
        // gone and cannot be tapped.
        if (!pictured) return;
        holder.setCoverImageView(context, R.id.mk_report_image, item.getResources().get(0).getCoverImg());
        holder.getView(R.id.mk_report_image).setOnClickListener(v -> {
            if (onResourceClickListener != null) onResourceClickListener.onResourceClick(item, 0);
        });
    }
}
