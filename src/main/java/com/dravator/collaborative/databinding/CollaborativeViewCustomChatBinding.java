/*
 * Binds the chat screen layout: a LinearLayout root holding a BackTitleBar, a ChatMessageListView,
 * a MsgBottomLayout input view, two text views and four FrameLayout containers. bind resolves all
 * nine children by id in a fixed order and throws a NullPointerException naming the first that is
 * absent, so any layout used with this class must keep every one of those ids. The inflate
 * overloads produce the tree from the layout and pass it through bind. getRoot hands back the
 * LinearLayout for placing into a parent.
 */
package com.dravator.collaborative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.dravator.collaborative.R;
import com.dravator.collaborative.ui.widget.MsgBottomLayout;

public final class CollaborativeViewCustomChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four FrameLayout fields are plain containers. This class puts nothing into them, leaving
     * their content to the code that holds the binding.
     */
    @NonNull
    public final FrameLayout chatViewBody;

    @NonNull
    public final FrameLayout chatViewBodyBottom;

    @NonNull
    public final FrameLayout chatViewBodyTop;

    @NonNull
    public final FrameLayout chatViewBottom;

    @NonNull
    public final BackTitleBar chatViewTitle;

    /**
     * Typed as this module's MsgBottomLayout, so the view under R.id.inputView must be that class
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MsgBottomLayout inputView;

    /**
     * Declared as ChatMessageListView, so the layout's messageView must be that class or a
     * subclass for the cast in bind to pass.
     */
    @NonNull
    public final ChatMessageListView messageView;

    @NonNull
    public final TextView tvInputTip;

    @NonNull
    public final TextView tvNotification;

    private CollaborativeViewCustomChatBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout chatViewBody, @NonNull FrameLayout chatViewBodyBottom,
            @NonNull FrameLayout chatViewBodyTop, @NonNull FrameLayout chatViewBottom,
            @NonNull BackTitleBar chatViewTitle, @NonNull MsgBottomLayout inputView,
            @NonNull ChatMessageListView messageView, @NonNull TextView tvInputTip,
            @NonNull TextView tvNotification) {
        this.rootView = rootView;
        this.chatViewBody = chatViewBody;
        this.chatViewBodyBottom = chatViewBodyBottom;
        this.chatViewBodyTop = chatViewBodyTop;
        this.chatViewBottom = chatViewBottom;
        this.chatViewTitle = chatViewTitle;
        this.inputView = inputView;
        this.messageView = messageView;
        this.tvInputTip = tvInputTip;
        this.tvNotification = tvNotification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollaborativeViewCustomChatBinding bind(@NonNull View rootView) {
        int id;
        // The id is declared before the block so its value survives the break and reaches
        // getResourceName below. Lookups start at chat_view_body, so if the wrong layout is bound,
        // that is usually the id reported.
        missingId: {
            id = R.id.chat_view_body;
            FrameLayout chatViewBody = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBody == null) {
                break missingId;
            }

            id = R.id.chat_view_body_bottom;
            FrameLayout chatViewBodyBottom = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBodyBottom == null) {
                break missingId;
            }

            id = R.id.chat_view_body_top;
            FrameLayout chatViewBodyTop = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBodyTop == null) {
                break missingId;
            }

            id = R.id.chat_view_bottom;
            FrameLayout chatViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (chatViewBottom == null) {
                break missingId;
            }

            id = R.id.chat_view_title;
            BackTitleBar chatViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatViewTitle == null) {
                break missingId;
            }

            // These two ids are camel case (inputView, messageView), unlike the rest. The lookup
            // uses them verbatim, so the layout must declare exactly those names.
            id = R.id.inputView;
            MsgBottomLayout inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.messageView;
            ChatMessageListView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.tv_input_tip;
            TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTip == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            // This line is reached only when all nine lookups returned non-null views. The root
            // cast still requires a LinearLayout.
            return new CollaborativeViewCustomChatBinding((LinearLayout) rootView, chatViewBody,
                    chatViewBodyBottom, chatViewBodyTop, chatViewBottom, chatViewTitle, inputView,
                    messageView, tvInputTip, tvNotification);
        }
        // The id holds the last id assigned before the break. If tv_input_tip is missing, the
        // message names tv_input_tip even though tv_notification was never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CollaborativeViewCustomChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollaborativeViewCustomChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. When attachToParent is true, the root is added
        // to parent below before bind runs, so a failing bind leaves the row already added.
        View root = inflater.inflate(R.layout.collaborative_view_custom_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
