/*
 * Renders one reply row inside a comment's nested reply list, either as an expandable rich text
 * line or as a plain styled line for an item without an id. For a real reply it builds an author
 * prefix, hands its length and a formatted time to ShrinkTimerTextView, and waits for layout
 * before setting the text so the view knows its width. Clicks and expand/shrink events go to the
 * owning CommentAdapter's action listener, which NewsMCommentPopHolder installs. That parent also
 * sets the hasExpand flag read here, so a rebound row reopens in the state the user left it.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTimerTextView;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import adapters.CommentAdapter;

import ok.AppModeChecker;
import dateutil.DateUtils;

public class NewsMCommentPopChildHolder extends NewsCardHolderBase<CommentAdapter, XYBaseViewHolder, MNewsCommentResponse> {

    public NewsMCommentPopChildHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, MNewsCommentResponse item, int position) {
        CommentAdapter adapter = getAdapter();
        // 评论内容
        ShrinkTimerTextView contentTv = (ShrinkTimerTextView) holder.getView(R.id.tv_comment_child_content);
        String content = item.getContent();
        // 时间
        String time;
        if (AppModeChecker.isRelativeTime()) {
            time = DateUtils.formatRelativeTime(item.getCreateTime());
        } else {
            time = DateUtils.formatTime(item.getCreateTime(), false);
        }
        // The prefix is "name：" for level 2 items or when there is no reply target, and
        // "name\t<reply word>\ttarget：" otherwise; for example user "A" replying to "B" gives
        // "A\t…\tB：". Its length tells the text view where the author part ends.
        String headContent = item.getLevel() == 2 ? String.format("%s%s", item.getUserName(), "：") : (TextUtils.isEmpty(item.getBeCommentName()) ? String.format("%s%s", item.getUserName(), "：") : String.format("%s%s%s%s", item.getUserName(), "\t" + holder.getContext().getString(R.string.string_comment_reply) + "\t", item.getBeCommentName(), "："));
        // An item with an empty id is the expand-more row that NewsMCommentPopHolder appends with
        // only its content set; it takes the plain span branch below.
        if (!TextUtils.isEmpty(item.getId())) {
            contentTv.setHeadContentLength(headContent.length());
            contentTv.setTime(time);
            // Deferred with post so the view has been laid out and getWidth returns its real
            // width, which the shrink logic needs to break lines.
            contentTv.post(() -> {
                contentTv.setTextWidth(contentTv.getWidth());
                if (item.isHasExpand()) {
                    contentTv.setExpandText(headContent + content);
                } else {
                    contentTv.setCloseText(headContent + content);
                }
                // Only text of three or more lines gets the expand/shrink listener; shorter text
                // gets a plain click that reports an item click.
                if (contentTv.getLineCount() >= 3) {
                    // 展开收起
                    contentTv.setContentListener(new ShrinkTimerTextView.ContentListener() {
                        @Override
                        public void onExpand() {
                            if (adapter.getActionListener() != null) {
                                adapter.getActionListener().onExpand(position, item);
                            }
                        }

                        @Override
                        public void onShrink() {
                            if (adapter.getActionListener() != null) {
                                adapter.getActionListener().onItemClick(position, item);
                            }
                        }
                    });
                } else {
                    contentTv.setOnClickListener(v -> {
                        if (adapter.getActionListener() != null) {
                            adapter.getActionListener().onItemClick(position, item);
                        }
                    });
                }
            });
        } else {
            SpannableString spannableString = new SpannableString(content);
            // Both spans cover the text from offset 6 to its end, so the content must be at least
            // six characters long or setSpan throws.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 6, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 6, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 加载文本
            contentTv.setText(spannableString);
        }
    }

}
