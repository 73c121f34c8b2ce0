/* Stand-in for the NetEase IM UIKit's text message binding (IM service SDK, not served). */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatMessageTextViewHolderBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView messageText;

    private ChatMessageTextViewHolderBinding(TextView rootView) {
        this.rootView = rootView;
        messageText = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ChatMessageTextViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        TextView root = (TextView) inflater.inflate(R.layout.chat_message_text_view_holder, parent, false);
        if (attach) parent.addView(root);
        return new ChatMessageTextViewHolderBinding(root);
    }
}
