package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import java.util.List;

import helper.NewsJumpHelper;
import pager.CarouselAdapter;

/** A channel card's pages: each page a row of its channels (photo and title); a tap opens that channel. */
public class MultiChannelCardPagerAdapter extends CarouselAdapter<List<PhotoCarouselCardBean>> {
    public MultiChannelCardPagerAdapter(List<List<PhotoCarouselCardBean>> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_multi_channel_page;
    }

    @Override
    public void bind(View page, List<PhotoCarouselCardBean> cards, int position) {
        LinearLayout row = (LinearLayout) page;
        row.removeAllViews();
        for (PhotoCarouselCardBean card : cards) {
            View cell = LayoutInflater.from(page.getContext()).inflate(R.layout.news_multi_channel_cell, row, false);
            ImageView image = cell.findViewById(R.id.iv_pic);
            Glide.with(image).load(card.getImg()).placeholder(R.drawable.vc_default_image_16_9).into(image);
            ((TextView) cell.findViewById(R.id.tv_title)).setText(card.getTitle());
            cell.setOnClickListener(v -> NewsJumpHelper.jumpToCardBean(v.getContext(), card));
            row.addView(cell);
        }
    }

    /** "More" on the page at position: its first channel, where the rest of its kind is listed (this build's reading). */
    public void onMoreClick(Context context, int position) {
        List<PhotoCarouselCardBean> page = data.isEmpty() ? null : data.get(getRealPosition(position));
        if (page != null && !page.isEmpty()) NewsJumpHelper.jumpToCardBean(context, page.get(0));
    }
}
