/*
 * Binds one item to a page of the vertical video pager: bindData sets up the player from the
 * item's or its article's video, writes the title and counts and, when the adapter has an action
 * listener, reports the bound player and routes the buttons to it by the item's adapter position.
 * bindData keeps the row in a field, so the count and state setters, which can be called later to
 * refresh a page, work only after a bind. A payload update of 100 rewrites just the counts.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;

import java.util.List;

import videolist.ShortVideoAdapter;

/** A news video's page of the vertical pager: its player, title, and the praise, comment, share and follow buttons. */
public class NormalVerticalVideoHolder extends NewsCardHolderBase<ShortVideoAdapter, XYBaseViewHolder, NewsItemBean> {
    /**
     * The last bound row; every setter below reads its views from it.
     */
    protected XYBaseViewHolder holder;
    protected XYVerticalPlayer videoPlayer;

    public NormalVerticalVideoHolder(ShortVideoAdapter adapter) {
        super(adapter);
    }

    public XYVerticalPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        this.holder = holder;
        videoPlayer = holder.findViewById(R.id.video_view);
        // The item's own play URL wins; only when it is empty and an article exists does the
        // article's video path take its place, so an empty URL without an article is passed on as
        // it is.
        String url = TextUtils.isEmpty(item.getPlayUrl()) && item.getArticleBean() != null ? item.getArticleBean().getMoVideoPath() : item.getPlayUrl();
        videoPlayer.setUp(url, true, item.getTitle());
        videoPlayer.setTag(item);
        // The adapter's hash and the item id are joined as text (hash 123 and id "9" give "1239"),
        // so the same item in two pager adapters gets distinct play tags.
        videoPlayer.setPlayTag(getAdapter().hashCode() + item.getId());
        videoPlayer.setPlayPosition(position);
        videoPlayer.setLooping(true);
        holder.getTextView(R.id.tv_video_title).setText(title(item));
        holder.setVisibility(R.id.tv_channel_home, getAdapter().isShowChannelHomeBtn());
        bindCounts(item);
        ShortVideoAdapter.OnItemActionListener listener = getAdapter().getOnItemActionListener();
        // Without a listener the player is not reported and no button gets a click handler.
        if (listener == null) return;
        listener.onPlayerBound(item.getId(), videoPlayer);
        // The index is looked up once here, so each click reports the position the item had at
        // bind time.
        int index = getAdapter().getItemPosition(item);
        holder.findViewById(R.id.tv_praise).setOnClickListener(v -> listener.onPraise(index));
        holder.findViewById(R.id.tv_share).setOnClickListener(v -> listener.onShare(index));
        holder.findViewById(R.id.tv_follow).setOnClickListener(v -> listener.onFollow(index));
        // The media name passes the current playback position along with the index.
        holder.findViewById(R.id.tv_media_name).setOnClickListener(v -> listener.onOpenMedia(index, videoPlayer.getCurrentPositionWhenPlaying()));
        holder.findViewById(R.id.tv_channel_home).setOnClickListener(v -> listener.onOpenChannelHome(index));
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean item, int position, List<Object> payloads) {
        // Payload 100 rebinds only the counts; any other payload leaves the page as it is.
        if (payloads.contains(100)) bindCounts(item);
    }

    protected String title(NewsItemBean item) {
        NewsArticleBean article = item.getArticleBean();
        // The article's title is used when it is non-empty, otherwise the item's own title.
        return article != null && !TextUtils.isEmpty(article.getTitle()) ? article.getTitle() : item.getTitle();
    }

    /** The item's counts and states, from its article. */
    protected void bindCounts(NewsItemBean item) {
        NewsArticleBean article = item.getArticleBean();
        // Without an article the item's own fields are used, with comments enabled and not
        // shielded so the comment count shows, and the media name is cleared.
        if (article == null) {
            changePraise(item.getId(), item.isPraise(), item.getPraiseCount());
            initComment(item.getId(), item.getCommentCount(), 1, 0);
            initShare(item.getShareCount(), item.getId());
            holder.getTextView(R.id.tv_media_name).setText("");
            return;
        }
        changePraise(article.getId(), article.getIsPraise(), article.getPraiseCount());
        initComment(article.getId(), article.getCommentCount(), article.getIsComment(), article.getIsShield());
        initShare(article.getShareCount(), article.getId());
        holder.getTextView(R.id.tv_media_name).setText(article.getUserName());
    }

    public void changeFollowState(boolean followed, String id) {
        TextView follow = holder.getTextView(R.id.tv_follow);
        follow.setText(followed ? R.string.short_video_followed : R.string.short_video_follow);
        follow.setSelected(followed);
    }

    public void initComment(String id, int count, int isComment, int isShield) {
        TextView comment = holder.getTextView(R.id.tv_comment);
        comment.setText(comment.getContext().getString(R.string.short_video_comment_count, count));
        // Example: isComment 1 with isShield 1 hides the button; isComment 0 hides it whatever
        // isShield is.
        comment.setVisibility(isComment != 0 && isShield != 1 ? View.VISIBLE : View.GONE);
    }

    public void changePraise(String id, int isPraise, int count) {
        TextView praise = holder.getTextView(R.id.tv_praise);
        // Only the value 1 marks praise as given.
        praise.setSelected(isPraise == 1);
        praise.setText(praise.getContext().getString(R.string.short_video_praise_count, count));
    }

    public void initShare(int count, String id) {
        TextView share = holder.getTextView(R.id.tv_share);
        share.setText(share.getContext().getString(R.string.short_video_share_count, count));
    }
}
