/*
 * Replaces two binding steps of the news video holder: the title and the counts. Both read
 * item.getMediaBean() and fall back to the news item or the parent's binding when it is null, so a
 * plain news item still binds.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.main.R;

import videolist.ShortVideoAdapter;

/** A media account's video page of the vertical pager: as the news video's, with the counts and author of its media content. */
public class MediaVerticalVideoHolder extends NormalVerticalVideoHolder {
    public MediaVerticalVideoHolder(ShortVideoAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String title(NewsItemBean item) {
        MediaBean media = item.getMediaBean();
        // The media title is used only when it is non-empty; a null media or an empty title falls
        // back to the item's own title.
        return media != null && !TextUtils.isEmpty(media.getTitle()) ? media.getTitle() : item.getTitle();
    }

    @Override
    protected void bindCounts(NewsItemBean item) {
        MediaBean media = item.getMediaBean();
        if (media == null) {
            super.bindCounts(item);
            return;
        }
        // Praise, comment, share and follow are all keyed on the media id, not on the news item's
        // id.
        changePraise(media.getId(), media.getIsPraise(), media.getPraiseCount());
        initComment(media.getId(), media.getCommentCount(), media.getIsComment(), media.getIsShield());
        initShare(media.getShareCount(), media.getId());
        holder.getTextView(R.id.tv_media_name).setText(media.getMediaName());
        // Only the value 1 counts as subscribed; any other value passes false.
        changeFollowState(media.getIsSubScribe() == 1, media.getId());
    }
}
