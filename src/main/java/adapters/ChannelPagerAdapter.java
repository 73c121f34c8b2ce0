/*
 * Each pager page is a RecyclerView grid built in code. Each bind gives that grid a fresh inner
 * adapter over one sub-list of channels, showing each channel's title and image. A tap on a
 * channel goes to NewsJumpHelper with the tapped card from the same sub-list. The sub-lists belong
 * to the caller, and getItemCount reads their number directly, so the caller must notify this
 * adapter when the sub-lists change.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import java.util.List;

import helper.NewsJumpHelper;

/**
 * A multi-channel card's pages of channels: each page a grid rowNum channels wide (the card's layout,
 * typographyStyles, as given); a tap opens the channel or its link.
 */
public class ChannelPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int typographyStyles;
    private final int rowNum;
    /**
     * Each inner list is one page of channels, shown in order, filling the grid row by row.
     */
    private final List<List<PhotoCarouselCardBean>> pages;

    public ChannelPagerAdapter(int typographyStyles, int rowNum, List<List<PhotoCarouselCardBean>> pages) {
        this.typographyStyles = typographyStyles;
        this.rowNum = rowNum;
        this.pages = pages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The grid needs at least one column, so a rowNum of 0 or less gives one column; a rowNum
        // of 4 gives four columns.
        page.setLayoutManager(new GridLayoutManager(parent.getContext(), Math.max(rowNum, 1)));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new inner adapter is built on every bind, so a recycled page grid never shows the
        // channels of another page.
        BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolder> channels =
                new BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolder>(R.layout.news_item_topic_content, pages.get(position)) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder row, PhotoCarouselCardBean item) {
                        row.setText(R.id.tv_title, item.getTitle());
                        ImageView icon = row.getView(R.id.iv_pic);
                        // Glide.with(icon) ties the request to the view, and the placeholder stays
                        // in place until the image loads.
                        Glide.with(icon).load(item.getImg()).placeholder(R.drawable.vc_default_image_16_9).into(icon);
                    }
                };
        // The listener reads the card from the sub-list at this bound position, using the index
        // the inner adapter reports for the tapped channel.
        channels.setOnItemClickListener((adapter, view, index) ->
                NewsJumpHelper.jumpToCardBean(view.getContext(), pages.get(position).get(index)));
        ((RecyclerView) holder.itemView).setAdapter(channels);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
