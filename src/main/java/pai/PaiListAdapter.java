/*
 * The caller sets type and manageMode, and both are read only while binding, so a change shows
 * only after a notify. selectedIds is handed out live by getSelectedIds. Callers change it and
 * then notify with a payload. The payload overload of convert then redraws only the select mark
 * and leaves the cover, title and edit icon as they are. Item clicks are passed to a
 * BaseRecyclerAdapter listener, and child clicks come from the select and edit icons.
 */
package pai;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.subscribe.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import recycler.BaseRecyclerAdapter;
import util.ImageLoader;

/**
 * The user-video grid: cover and title; in the media's own list (type 209) the review state; in management mode a
 * select mark on each video, the media ids of the marked ones in getSelectedIds(). Payload 1111 rebinds the marks.
 */
public class PaiListAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    private final Context context;
    /**
     * The set holds media bean ids. Because callers receive this same set, their changes decide
     * which marks bindSelect shows.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private int type;
    private boolean manageMode;

    public PaiListAdapter(Context context) {
        super(R.layout.item_pai_list);
        this.context = context;
        // Registering both icons lets the child-click listener receive taps on select and edit.
        addChildClickViewIds(R.id.iv_pai_select, R.id.iv_pai_edit);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        // The library's click is turned into the shared listener's shape, passing position, item
        // and view in that order.
        setOnItemClickListener((adapter, view, position) -> listener.itemClick(position, getItem(position), view));
    }

    /** replace: the list starts over with these items, else they are added on. */
    public void updateData(boolean replace, List<NewsItemBean> list) {
        // When appending, a null list is skipped. When replacing, the list is passed on as it is.
        if (replace) {
            setList(list);
        } else if (list != null) {
            addData(list);
        }
    }

    public List<NewsItemBean> getItems() {
        return getData();
    }

    public void removeItem(int position) {
        removeAt(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_pai_title, item.getTitle());
        MediaBean media = item.getMediaBean();
        // Items without a media bean pass a null cover address to the loader.
        ImageLoader.load(0, context, holder.getView(R.id.iv_pai_cover), media == null ? null : media.getCoverImg_s());
        // The edit icon appears only when type is 209 and the item has a media bean. An item in
        // any other list, or one without media, hides it.
        holder.setGone(R.id.iv_pai_edit, type != 209 || media == null);
        bindSelect(holder, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsItemBean item, @NonNull List<?> payloads) {
        bindSelect(holder, item);
    }

    private void bindSelect(BaseViewHolder holder, NewsItemBean item) {
        ImageView select = holder.getView(R.id.iv_pai_select);
        select.setVisibility(manageMode ? android.view.View.VISIBLE : android.view.View.GONE);
        // An item without a media bean never shows as selected, even while management mode is on.
        select.setSelected(item.getMediaBean() != null && selectedIds.contains(item.getMediaBean().getId()));
    }
}
