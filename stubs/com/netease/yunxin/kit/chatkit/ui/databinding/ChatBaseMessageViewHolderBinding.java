/*
 * Stand-in for the NetEase IM UIKit's message row binding (IM service SDK, not served): time, body, container, the
 * failed mark and the attachment's progress.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatBaseMessageViewHolderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout baseRoot;
    public final TextView tvTime;
    public final LinearLayout messageBody;
    public final TextView otherUsername;
    public final FrameLayout messageContainer;
    public final TextView tvStatus;
    public final ProgressBar messageProgress;

    private ChatBaseMessageViewHolderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        baseRoot = rootView;
        // A view missing from the layout leaves its field null in this stub, where a generated
        // view binding throws NullPointerException naming the missing view.
        tvTime = rootView.findViewById(R.id.tvTime);
        messageBody = rootView.findViewById(R.id.messageBody);
        otherUsername = rootView.findViewById(R.id.otherUsername);
        messageContainer = rootView.findViewById(R.id.messageContainer);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        messageProgress = rootView.findViewById(R.id.messageProgress);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatBaseMessageViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.chat_base_message_view_holder, parent, false);
        if (attach) parent.addView(root);
        return new ChatBaseMessageViewHolderBinding((LinearLayout) root);
    }
}
