/*
 * Binds a horizontal video card laid out in a ConstraintLayout. First it moves the play button to
 * the position given by the theme configuration. Then it fills title, time and source from either
 * the article payload or the subscription payload and loads the cover. Finally it colors the title
 * by dark mode and by read state, matching the bound payload's id against ReadRecordManager's read
 * ids.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import util.ImageLoader;
import bi.ThemeManager;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import adapters.NewsCardAdapter;

import java.util.List;

import dateutil.DateUtils;
import tools.ReadRecordManager;

public class NewsHorizontalVideoHolder extends NewsCardHolderBase<NewsCardAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsHorizontalVideoHolder(NewsCardAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setVideoPlayBtnPosition(XYBaseViewHolder helper) {
        final ImageView ivPlay = helper.getView(R.id.iv_play);
        if (ivPlay != null) {
            final ConstraintLayout layoutVideo = helper.getView(R.id.cl_container_image);
            // The current constraints of cl_container_image are cloned, edited and applied back,
            // so only the play button's anchors change and the rest of the layout keeps its
            // constraints.
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layoutVideo);
            // re-anchor the play button according to the configured position
            int pos = AppThemeInstance.getInstance().getThemeConfig().getPlayBtPosition();
            switch (pos) {
                // Position 3 clears every constraint of the play button and pins it to the
                // parent's top-right corner.
                case 3:
                    constraintSet.clear(R.id.iv_play);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    break;
                case 4:
                    // Position 4 drops only the bottom link (side 4 is ConstraintSet.BOTTOM) and
                    // adds a top link. The button moves to the top and keeps its horizontal
                    // anchors.
                    constraintSet.clear(R.id.iv_play, 4);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    break;
                case 5:
                    // Position 5 drops only the left link (side 1 is ConstraintSet.LEFT) and
                    // anchors to the right, keeping its vertical anchors.
                    constraintSet.clear(R.id.iv_play, 1);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    break;
                case 1:
                    // Position 1 adds top and right links without clearing any other links first.
                    constraintSet.connect(R.id.iv_play, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.iv_play, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    break;
                // Other values, including 2, apply the cloned layout unchanged.
                default:
                    break;
            }
            constraintSet.applyTo(layoutVideo);
        }
    }


    @Override
    public void bindData(XYBaseViewHolder helper, NewsItemBean bean, int position) {
        setVideoPlayBtnPosition(helper);
        helper.setSearchTextColor(AppThemeInstance.getInstance().getSearchTextColor());

        // textColor holds a color resource id; it is resolved only at the end, once the read state
        // is known.
        int textColor;
        TextView title = helper.getTextView(R.id.tv_title);
        TextView time = helper.getTextView(R.id.tv_time);
        TextView source = helper.getTextView(R.id.tv_source);
        if (ThemeManager.getInstance().isDarkMode()) {
            textColor = R.color.color_dd;
            time.setTextColor(ContextCompat.getColor(helper.getContext(), R.color.color_66));
            source.setTextColor(ContextCompat.getColor(helper.getContext(), R.color.color_66));
        } else {
            textColor = R.color.color_22;
            time.setTextColor(ContextCompat.getColor(helper.getContext(), R.color.color_99));
            source.setTextColor(ContextCompat.getColor(helper.getContext(), R.color.color_99));
        }
        // Both stay null when the item is neither an article nor a subscription, or when its
        // payload is null. The loader then gets a null URL, and the read check looks up null.
        String readRecordId = null;
        String coverImg = null;
        if (bean.isArticle()) {
            NewsArticleBean item = bean.getArticleBean();
            if (item != null) {
                readRecordId = item.getId();
                coverImg = item.getMCoverImg_s();
                title.setText(TextUtils.isEmpty(item.getShorttitle()) ? item.getTitle() : item.getShorttitle());
                time.setText(DateUtils.formatTime(item.getPublishTime(), false));
                source.setText(item.getSourceName());
            }
        } else if (bean.isSubscribe()) {
            MediaBean item = bean.getMediaBean();
            if (item != null) {
                readRecordId = item.getId();
                coverImg = item.getCoverImg_s();
                title.setText(TextUtils.isEmpty(item.getShorttitle()) ? item.getTitle() : item.getShorttitle());
                time.setText(DateUtils.formatTime(item.getPublishTime(), false));
                source.setText(item.getSourceName());
            }
        }

        ImageView ivPic = helper.findViewById(R.id.iv_pic);
        if (BaseApplication.instance().isRoundImg()) {
            // iv_pic has to be an RCImageView in this layout or the cast fails. Only the top
            // corners are set here, from the holder's radius converted from dp; the bottom corners
            // are not touched.
            RCImageView imageView = (RCImageView) ivPic;
            imageView.setTopLeftRadius(SizeUtils.dp2px(helper.getRadius()));
            imageView.setTopRightRadius(SizeUtils.dp2px(helper.getRadius()));
        } else {
            RCImageView imageView = (RCImageView) ivPic;
            imageView.setRadius(0);
        }

        ImageLoader.load(0, ivPic.getContext(), ivPic, coverImg, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);

        List<String> readList = ReadRecordManager.getInstance().getReadIds();
        // Read items use color_99 in both themes. Unread items use the dark or light title color
        // chosen above.
        if (readList.contains(readRecordId)) {
            title.setTextColor(title.getContext().getResources().getColor(R.color.color_99));
        } else {
            title.setTextColor(title.getContext().getResources().getColor(textColor));
        }
    }
}
