/*
 * Shows a list of plain strings, one per row, placing each string as the text of mk_comment_text
 * in the row built from layoutResId.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.dravator.eedsrm.R;

import java.util.List;

/** The quick comments (emoji rows) offered under the comment input. */
public class CommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.mk_comment_text, item);
    }
}
