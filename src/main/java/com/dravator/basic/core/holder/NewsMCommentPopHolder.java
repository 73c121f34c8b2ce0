/*
 * Binds one top-level comment in the comment list: avatar, name, region, time, praise count and
 * state, the comment text, and a nested list of its replies. Every bind creates a fresh
 * CommentAdapter for the replies and wires its callbacks back to the host's ItemActionListener,
 * tagging them with this row's position. When only two of more replies are loaded, a placeholder
 * item is appended to the reply list to offer loading the rest. The comment text is set after
 * layout so ShrinkTextView can measure lines against its real width.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.ImageLoader;
import utils.NumberUtils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import recycler.BaseRecyclerAdapter;
import adapters.CommentAdapter;

import event.EventBusHelper;

import ok.AppModeChecker;
import dateutil.DateUtils;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import user.UserManager;

public class NewsMCommentPopHolder extends NewsCardHolderBase<CommentAdapter, XYBaseViewHolder, MNewsCommentResponse> {
    /**
     * Host callback for all user actions in this row; every use checks it for null, so actions are
     * dropped until it is set.
     */
    private ItemActionListener mItemActionListener;

    public NewsMCommentPopHolder(CommentAdapter adapter) {
        super(adapter);
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        mItemActionListener = itemActionListener;
    }


    @Override
    public void bindData(XYBaseViewHolder holder, MNewsCommentResponse item, int position) {
        // The bound item is posted to the global event bus on every bind, including rebinds while
        // scrolling.
        EventBusHelper.getDefault().post(item);

        // 头像
        int defaultPortrait = AppModeChecker.isNightMode() ? R.drawable.ic_default_head_dg : R.drawable.ic_circle_replace;
        ImageLoader.load(3, holder.getContext(), holder.getImageView(R.id.iv_head), item.getUserPortrait(), defaultPortrait, defaultPortrait);
        // 评论人
        if (TextUtils.isEmpty(item.getUserName())) {
            // INVISIBLE keeps the name's space in the layout, unlike the region line which is
            // removed with GONE.
            holder.setVisibility(R.id.tv_user_name, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_user_name, View.VISIBLE);
            holder.setText(R.id.tv_user_name, item.getUserName());
        }
        // 评论IP
        String region = item.getRegion();
        if (TextUtils.isEmpty(region)) {
            holder.setVisibility(R.id.tv_comment_ip, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_comment_ip, View.VISIBLE);
            holder.setText(R.id.tv_comment_ip, holder.getContext().getString(R.string.from_format, region));
        }
        // 评论时间
        holder.setText(R.id.tv_comment_date, AppModeChecker.isRelativeTime() ? DateUtils.formatRelativeTime(item.getCreateTime()) : DateUtils.formatTime(item.getCreateTime(), false));
        TextView praiseTv = (TextView) holder.findViewById(R.id.tv_comment_praise);
        // 设置点赞数
        praiseTv.setText(NumberUtils.formatNumber(item.getPraiseNum()));
        // 设置点赞按钮
        Drawable drawable;
        // An isPraise of 0 shows the unselected icon and secondary text color; any other value
        // shows the selected icon in the theme red.
        if (item.getIsPraise() == 0) {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.icon_praise_small);
            praiseTv.setTextColor(holder.getActivity().getResources().getColor(R.color.theme_second_text_color));
        } else {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.icon_praise_small_selected);
            praiseTv.setTextColor(holder.getActivity().getResources().getColor(R.color.color_theme_red));
        }
        praiseTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        praiseTv.setCompoundDrawablePadding(4);
        // This listener is replaced further down when the list adapter has an item click listener,
        // because a view keeps only one click listener.
        praiseTv.setOnClickListener(v -> {
            if (mItemActionListener != null) {
                mItemActionListener.onPraiseClick(position, item);
            }
        });
        // 子评论
        LRecyclerView recyclerView = (LRecyclerView) holder.getView(R.id.rlv_child_comment);
        // 适配器
        CommentAdapter mAdapter = new CommentAdapter(holder.getContext());
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        if (null != item.getList() && !item.getList().isEmpty()) {// 有子评论
            recyclerView.setVisibility(View.VISIBLE);
            // The placeholder is added into the item's own list, so the check also prevents
            // duplicates: with childNum 5 and two loaded replies the list grows to 3, and the next
            // bind sees size 3 and adds nothing.
            if (item.getChildNum() > 2 && item.getList().size() == 2) {
                // 添加展开更多
                MNewsCommentResponse moreComment = new MNewsCommentResponse();
                moreComment.setContent(holder.getContext().getString(R.string.string_expand_more));
                item.getList().add(moreComment);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            // 添加数据
            mAdapter.setPageSize(25);
            mAdapter.setData(true, item.getList());
            // 底层布局点击事件
            mAdapter.setChildActionListener(new CommentAdapter.OnChildActionListener() {
                @Override
                public void onExpand(int subPosition, MNewsCommentResponse childItem) {
                    // Marks the reply expanded on the model, which NewsMCommentPopChildHolder
                    // reads to reopen it expanded when rebound.
                    childItem.setHasExpand(true);
                }

                @Override
                public void onItemClick(int subPosition, MNewsCommentResponse childItem) {
                    // Reply clicks are forwarded with both the parent position and the reply's
                    // position, and only while the outer adapter is editable.
                    if (mItemActionListener != null && getAdapter().isEditable()) {
                        mItemActionListener.onChildClick(position, subPosition, childItem);
                    }
                }
            });
            // 下层布局回复
            mAdapter.setOnChildItemClickListener((subPosition, vh, view) -> {
                MNewsCommentResponse subItem = (MNewsCommentResponse) mAdapter.getData().get(subPosition);
                // Only the placeholder row, identified by its empty id, reacts to clicks here,
                // asking the host to load replies for this parent comment's id.
                if (TextUtils.isEmpty(subItem.getId())) {// 展开更多
                    if (mItemActionListener != null) {
                        mItemActionListener.onReplyClick(position, item.getId());
                    }
                }
            });
            // 子评论删除
            mAdapter.setOnChildItemLongClickListener((subPosition, vh) -> {
                MNewsCommentResponse subItem = (MNewsCommentResponse) mAdapter.getData().get(subPosition);
                // Long press deletes only when the reply belongs to the signed-in user.
                if (mItemActionListener != null && UserManager.getInstance().isCurrentUser(subItem.getUserId())) {
                    mItemActionListener.onDeleteComment(subItem);
                }
            });
            recyclerView.setAdapter(mLRecyclerViewAdapter);
            // Pull-to-refresh and load-more are turned off because the reply list shows exactly
            // the items passed in.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // 评论内容
        String content = item.getContent();
        ShrinkTextView contentTv = (ShrinkTextView) holder.getView(R.id.tv_comment_content);
        // Posted so the width is known after layout; the listeners below are also set inside, so
        // they are attached only once layout has run.
        contentTv.post(() -> {
            contentTv.setTextWidth(contentTv.getWidth());
            contentTv.setCloseText(content);
            if (contentTv.getLineCount() >= 3) {
                // 展开收起
                contentTv.setContentListener(new ShrinkTextView.ContentListener() {
                    @Override
                    public void onExpand() {

                    }

                    @Override
                    public void onShrink() {
                        // Shrink on long text and a plain click on short text both report a
                        // content click, and both require the outer adapter to be editable.
                        if (mItemActionListener != null && getAdapter().isEditable()) {
                            mItemActionListener.onContentClick(position, item);
                        }
                    }
                });
            } else {
                contentTv.setOnClickListener(v -> {
                    if (mItemActionListener != null && getAdapter().isEditable()) {
                        mItemActionListener.onContentClick(position, item);
                    }
                });
            }
            contentTv.setOnLongClickListener(v -> {
                // 删除评论
                if (mItemActionListener != null && UserManager.getInstance().isCurrentUser(item.getUserId())) {
                    mItemActionListener.onDeleteComment(item);
                    // Returning true consumes the long press only when deletion was requested, so
                    // other long presses fall through to default handling.
                    return true;
                }
                return false;
            });
        });
        // When present, the list adapter's item click listener takes over the praise view,
        // replacing the onPraiseClick listener set above.
        if (getAdapter().getItemClickListener() != null) {
            praiseTv.setOnClickListener(v -> {
                getAdapter().getItemClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), v, position);
            });
        }
    }

    /**
     * Implemented by the host to receive this row's actions; positions are adapter positions from
     * the bind that set up the listener.
     */
    public interface ItemActionListener {

        void onContentClick(int position, MNewsCommentResponse item);

        void onReplyClick(int position, String id);

        void onDeleteComment(MNewsCommentResponse item);

        void onPraiseClick(int position, MNewsCommentResponse item);

        void onChildClick(int position, int subPosition, MNewsCommentResponse subItem);
    }
}
