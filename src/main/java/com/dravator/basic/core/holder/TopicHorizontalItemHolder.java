/*
 * Binds one cell of a horizontal topic strip. It sets text colors by dark mode, a background from
 * getItemBgRes, a blurred cover image with square bottom corners, the title, an optional source
 * name, and the time in the format the app mode selects. Subclasses change only the background by
 * overriding getItemBgRes.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bi.ThemeManager;

import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import adapters.TopicHorizontalAdapter;

import ok.AppModeChecker;
import dateutil.DateUtils;

public class TopicHorizontalItemHolder extends NewsCardHolderBase<TopicHorizontalAdapter, XYBaseViewHolder, NewsItemBean> {

    /**
     * Read once per holder instance, so a later change to the mode does not affect holders that
     * already exist.
     */
    private final boolean isZssm = AppModeChecker.isSourceNameHidden();

    public TopicHorizontalItemHolder(TopicHorizontalAdapter adapter) {
        super(adapter);
    }

    /**
     * 获取item背景样式
     * @return 返回背景样式
     */
    public int getItemBgRes(){
        // Rounded-image mode picks the rounded background; otherwise the zero-corner variant is
        // used.
        if(BaseApplication.instance().isRoundImg()) {
            return R.drawable.shape_horizontal_video_bg;
        }else {
            return R.drawable.shape_horizontal_video_bg_corners_0;
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        final TextView tvTitle = holder.getTextView(R.id.tv_title);
        final TextView tvTime = holder.getTextView(R.id.tv_time);
        final TextView tvSourceName = holder.getTextView(R.id.tv_source);
        // Colors are set on every bind, so recycled cells follow the current theme.
        if(ThemeManager.getInstance().isDarkMode()){
            tvTitle.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_dd));
            tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
            tvSourceName.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
        }else {
            tvTitle.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_22));
            tvTime.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
            tvSourceName.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
        }
        holder.getView(R.id.recommend_layout).setBackgroundResource(getItemBgRes());
        // The play icon is always hidden in this cell.
        holder.setVisibility(R.id.iv_play, View.GONE);
        holder.setImgBlur(R.id.iv_pic, newsItemBean.getCarouselImg(), R.drawable.vc_default_image_16_9);
        final RCImageView iv = (RCImageView) holder.getView(R.id.iv_pic);
        // The bottom corners are zeroed so the image joins the text area below without a gap.
        iv.setBottomLeftRadius(0);
        iv.setBottomRightRadius(0);
        holder.setText(R.id.tv_title, newsItemBean.getTitle());
        final String sourceName = newsItemBean.getSourceName();
        // The source is shown only when the mode does not hide source names and the name is not
        // empty.
        if (!isZssm && !TextUtils.isEmpty(sourceName)) {
            tvSourceName.setVisibility(View.VISIBLE);
            tvSourceName.setText(sourceName);
        } else {
            tvSourceName.setVisibility(View.GONE);
        }
        // Relative time takes precedence over full time. If neither mode applies, tv_time is left
        // as it is.
        if(AppModeChecker.isRelativeTime()){
            holder.setText(R.id.tv_time, DateUtils.formatRelativeTime(newsItemBean.getPublishTime()));
        }else if(AppModeChecker.isFullTimeStyle()){
            holder.setText(R.id.tv_time, DateUtils.formatTime(newsItemBean.getPublishTime(), false));
        }
    }
}
