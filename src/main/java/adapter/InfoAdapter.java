/*
 * Shows a list of image addresses, loading each into mk_info_image of its row through
 * MkBaseViewHolder with the context kept at construction.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;

import java.util.List;

/** The pictures of a live room's HTML menu page. */
public class InfoAdapter extends BaseQuickAdapter<String, MkBaseViewHolder> {
    /**
     * The image loader needs it on every bind.
     */
    private final Context context;

    public InfoAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, String item) {
        holder.setCoverImageView(context, R.id.mk_info_image, item);
    }
}
