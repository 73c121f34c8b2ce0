package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsCardHolderBase;
import com.dravator.basic.core.holder.NewsViewHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The news list: each item shown by the card holder of its type; a tap on a row goes to the item click listener. */
public class NewsCardAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position, Object data, View view);
    }

    private static final int TYPE_NEWS = 0;
    private final Context context;
    private final Map<Integer, NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean>> holders = new HashMap<>();
    private OnItemClickListener itemClickListener;

    public NewsCardAdapter(Context context) {
        super(R.layout.news_item_common);
        this.context = context;
        holders.put(TYPE_NEWS, new NewsViewHolder(this));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The page's items: in place of the list (reset) or after it. */
    public void addItems(boolean reset, List<NewsItemBean> items) {
        if (reset) setList(new ArrayList<>(items));
        else addData(new ArrayList<>(items));
    }

    public List<NewsItemBean> getItems() {
        return getData();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return TYPE_NEWS;
    }

    @NonNull
    @Override
    protected XYBaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new XYBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_common, parent, false));
    }

    @Override
    protected void convert(@NonNull XYBaseViewHolder holder, NewsItemBean item) {
        int position = getItemPosition(item);
        holders.get(holder.getItemViewType()).bindData(holder, item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(position, item, v);
        });
    }
}
