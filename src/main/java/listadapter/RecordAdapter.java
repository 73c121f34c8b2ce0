/*
 * Binds each record to a cover image and a title whose colour shows whether the record's id is in
 * the read-record set. The set is checked on every bind, so a refreshed list picks up items read
 * since the last bind.
 */
package listadapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.Realm;

import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseViewHolder;
import net.dravator.eedsrm.bean.MkRecordBean;

import tools.ReadRecordManager;

/** The browsing history's rows (records of the screen's realm): cover and Mongolian title, read ones in grey. */
public class RecordAdapter extends BaseQuickAdapter<MkRecordBean, MkBaseViewHolder> {
    private final Context context;

    public RecordAdapter(Context context, int layoutResId, Realm realm) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(MkBaseViewHolder holder, MkRecordBean item) {
        boolean read = ReadRecordManager.getInstance().getReadIds().contains(item.getId());
        // The colour resource is resolved through the context stored at construction, not through
        // the holder's view.
        holder.setCommonText(R.id.mk_common_title, item.getMwTitle(), context.getColor(read ? R.color.mk_read_color : R.color.mk_black));
        holder.setCoverImageView(context, R.id.mk_common_image, item.getImgApp());
    }
}
