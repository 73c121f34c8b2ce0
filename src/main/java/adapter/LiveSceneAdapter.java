/*
 * Shows one cover image per scene and marks the row whose position equals selectedPosition. The
 * index starts at 0, so the first scene is marked until a caller changes it.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkLiveSceneBean;

import java.util.List;

/** A live room's scenes, the playing one marked. */
public class LiveSceneAdapter extends BaseQuickAdapter<MkLiveSceneBean.DataBean, MkBaseViewHolder> {
    private final Context context;
    private int selectedPosition;

    public LiveSceneAdapter(Context context, int layoutResId, List<MkLiveSceneBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Tells callers which scene is marked, for example to skip work when the same scene is tapped
     * again.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes only the field, so the caller must rebind the rows before the mark moves.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkLiveSceneBean.DataBean item) {
        holder.setCoverImageView(context, R.id.mk_scene_image, item.getCoverImg());
        // The mark is set or cleared on every bind. This matters because a recycled image view
        // would otherwise keep the selected state of the row it showed before.
        holder.getView(R.id.mk_scene_image).setSelected(holder.getAdapterPosition() == selectedPosition);
    }
}
