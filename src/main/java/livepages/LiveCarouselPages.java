package livepages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;

import java.util.List;

import pager.CarouselAdapter;

/** A live header's carousel pages: each live's cover and title; a tap goes to the pages' item listener. */
public class LiveCarouselPages extends CarouselAdapter<NewsItemBean> {
    public LiveCarouselPages(List<NewsItemBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_live_page;
    }

    @Override
    public void bind(View page, NewsItemBean item, int position) {
        ImageView cover = page.findViewById(R.id.iv_pic);
        Glide.with(cover).load(item.getCarouselImg()).placeholder(R.drawable.vc_default_image_16_9).into(cover);
        ((TextView) page.findViewById(R.id.tv_title)).setText(item.getTitle());
    }
}
