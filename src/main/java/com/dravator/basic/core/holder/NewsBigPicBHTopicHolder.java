/*
 * Binds only the topic form of a big-picture card. The other bind hooks have empty bodies, and
 * resetView just calls the parent. The first row gets its own background drawable, the title is
 * capped at one line, and the topic's cover loads through Glide. The load is cache-only whenever
 * ImageLoader says so. A request listener then sets the image view's background: the placeholder
 * on failure, or a fast-blurred copy of the loaded bitmap when blur is enabled. Both callbacks
 * return false, so Glide still handles the view's image itself.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import util.ImageLoader;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import adapters.NewsCardAdapter;

import ok.AppAgentUtils;

/**
 * description : 新闻大图bh样式holder
 */
public class NewsBigPicBHTopicHolder extends NewsViewHolder {
    public NewsBigPicBHTopicHolder(NewsCardAdapter newsCardAdapter) {
        super(newsCardAdapter);
    }

    @Override
    public void bindTopic(XYBaseViewHolder holder, NewsItemBean data, int position) {
        RelativeLayout rl_item_root = holder.getView(R.id.rl_item_root);
        // Only position 0 gets the top background. Other positions clear it to null, so a reused
        // view does not keep it.
        if (position == 0) {
            rl_item_root.setBackground(ContextCompat.getDrawable(holder.getContext(), R.drawable.shape_top_news_5_bg));
        } else {
            rl_item_root.setBackground(null);
        }
        // The topic bean is used without a null check, so a topic item must carry one.
        NewsTopicBean topicBean = data.getTopicBean();
        holder.getTextView(R.id.tv_news_title).setMaxLines(1);
        ImageView imageView = holder.findViewById(R.id.iv_news_pic);
        // One placeholder serves three uses: Glide's placeholder, the background after a failed
        // load, and the background after a failed blur.
        final int placeholderId = R.drawable.vc_default_image_4_1;
        Glide.with(holder.getContext())
                .asDrawable()
                .load(topicBean.getMCoverImg_s())
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.shouldLoadFromCacheOnly(holder.getContext())))
                .placeholder(placeholderId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setBackgroundResource(placeholderId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The blur is skipped when it is disabled or the drawable is not a
                        // BitmapDrawable. The background then stays as it was.
                        if (!AppAgentUtils.isBlurEnabled() || !(resource instanceof BitmapDrawable)) {
                            return false;
                        }
                        try {
                            // The blur uses a scale from AppAgentUtils and a radius of 25. The
                            // result becomes the background, drawn behind the image Glide sets.
                            imageView.setBackground(new BitmapDrawable(ImageUtils.fastBlur(((BitmapDrawable) resource).getBitmap(), AppAgentUtils.getBlurScale(), 25f)));
                        } catch (Exception e) {
                            // Any exception while blurring falls back to the placeholder
                            // background instead of escaping the callback.
                            imageView.setBackgroundResource(placeholderId);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * This hook and the ones after it, up to setVideoPlayBtnPosition, have empty bodies, so this
     * holder binds nothing for those item kinds.
     */
    @Override
    public void bindActivity(XYBaseViewHolder holder, NewsItemBean data, int position) {

    }

    @Override
    public void bindLive(XYBaseViewHolder holder, NewsItemBean data, int position) {

    }

    @Override
    public void bindRadioTelevision(XYBaseViewHolder holder, NewsItemBean data, int position) {

    }

    @Override
    public void bindSubscribe(XYBaseViewHolder holder, NewsItemBean data, int position) {
    }

    @Override
    public void bindArticle(XYBaseViewHolder holder, NewsItemBean data, int position) {

    }

    @Override
    public void bindPartyNews(XYBaseViewHolder holder, NewsItemBean data, int position) {
    }

    @Override
    public void bindUar(XYBaseViewHolder holder, NewsItemBean data, int position) {

    }

    @Override
    public void setAdapterType(XYBaseViewHolder holder, NewsItemBean data, int position) {

    }

    /**
     * Adds nothing beyond the parent's reset.
     */
    @Override
    public void resetView(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.resetView(holder, data, position);
    }

    @Override
    public void setVideoPlayBtnPosition(XYBaseViewHolder holder) {

    }

}
