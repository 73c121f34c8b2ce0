/*
 * Stand-in for the message list of NetEase IM UIKit (not served on Maven Central): a RecyclerView of the chat's
 * rows, oldest first. A row's holder is the one the app registered for its type (ChatKitClient), else a plain text
 * row; taps and long taps go to the item listener, a shown row to the reader, a pull past the top asks for older
 * messages.
 */
package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageLoadHandler;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageReader;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatMessageListView extends RecyclerView {
    private final List<ChatMessageBean> messages = new ArrayList<>();
    private boolean hasMoreForward;
    private boolean hasMoreNewer;
    private IMessageItemClickListener itemClickListener;
    private IMessageLoadHandler loadHandler;
    private IMessageReader reader;
    private Team team;

    public ChatMessageListView(Context context) {
        this(context, null);
    }

    public ChatMessageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Rows());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                // Only a pull past the top asks for a page here. This stub never calls
                // loadMoreBackground or onVisibleItemChange, and hasMoreNewer is only stored. The
                // UIKit list also asks for newer messages at the bottom and reports the rows on
                // screen.
                if (state == SCROLL_STATE_IDLE && !canScrollVertically(-1) && hasMoreForward
                        && loadHandler != null && !messages.isEmpty()) {
                    loadHandler.loadMoreForward(messages.get(0));
                }
            }
        });
    }

    /** A message row: the registered holder of its type, else its text. */
    private static class TextRow extends ChatBaseMessageViewHolder {
        private ChatMessageTextViewHolderBinding text;

        TextRow(ChatBaseMessageViewHolderBinding binding, int viewType) {
            super(binding, viewType);
        }

        @Override
        public void addContainer() {
            text = ChatMessageTextViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), container, true);
        }

        @Override
        public void bindData(ChatMessageBean data, ChatMessageBean lastMessage) {
            super.bindData(data, lastMessage);
            text.messageText.setText(data.getMessageData().getMessage().getContent());
        }
    }

    private class Rows extends Adapter<ChatBaseMessageViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return messages.get(position).getViewType();
        }

        @NonNull
        @Override
        public ChatBaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ChatBaseMessageViewHolderBinding binding =
                    ChatBaseMessageViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Class<?> type = ChatKitClient.viewHolder(viewType);
            if (type == null) return new TextRow(binding, viewType);
            try {
                Constructor<?> make = type.getDeclaredConstructor(ChatBaseMessageViewHolderBinding.class, int.class);
                make.setAccessible(true);
                return (ChatBaseMessageViewHolder) make.newInstance(binding, viewType);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ChatBaseMessageViewHolder holder, int position) {
            ChatMessageBean bean = messages.get(position);
            holder.bindData(bean, position == 0 ? null : messages.get(position - 1));
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) itemClickListener.onMessageClick(view, holder.getBindingAdapterPosition(), bean);
            });
            holder.itemView.setOnLongClickListener(view -> itemClickListener != null
                    && itemClickListener.onMessageLongClick(view, holder.getBindingAdapterPosition(), bean));
            if (reader != null) reader.messageRead(bean.getMessageData());
        }

        @Override
        public void onBindViewHolder(@NonNull ChatBaseMessageViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) onBindViewHolder(holder, position);
            else holder.bindData(messages.get(position), position, payloads);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    public void setItemClickListener(IMessageItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setLoadHandler(IMessageLoadHandler handler) {
        loadHandler = handler;
    }

    public void setMessageReader(IMessageReader reader) {
        this.reader = reader;
    }

    public void setHasMoreForwardMessages(boolean more) {
        hasMoreForward = more;
    }

    public void setHasMoreNewerMessages(boolean more) {
        hasMoreNewer = more;
    }

    public boolean hasMoreNewerMessages() {
        return hasMoreNewer;
    }

    /** Adds messages after the last row, skipping those already shown. */
    public void appendMessageList(Collection<ChatMessageBean> list) {
        if (list == null) return;
        for (ChatMessageBean bean : list) {
            if (searchMessagePosition(bean.getMessageData().getMessage().getUuid()) < 0) messages.add(bean);
        }
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    /** Adds older messages before the first row. */
    public void addMessageListForward(Collection<ChatMessageBean> list) {
        if (list == null) return;
        List<ChatMessageBean> older = new ArrayList<>();
        for (ChatMessageBean bean : list) {
            if (searchMessagePosition(bean.getMessageData().getMessage().getUuid()) < 0) older.add(bean);
        }
        messages.addAll(0, older);
        getAdapter().notifyItemRangeInserted(0, older.size());
    }

    public void clearMessageList() {
        messages.clear();
        getAdapter().notifyDataSetChanged();
    }

    public int searchMessagePosition(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getMessageData().getMessage().getUuid(), uuid)) return i;
        }
        return -1;
    }

    public ChatMessageBean searchMessage(String uuid) {
        int at = searchMessagePosition(uuid);
        return at < 0 ? null : messages.get(at);
    }

    /** Redraws a message's row, or the part of it that the payload names. */
    public void updateMessage(ChatMessageBean bean, Object payload) {
        int at = searchMessagePosition(bean.getMessageData().getMessage().getUuid());
        if (at < 0) return;
        messages.set(at, bean);
        getAdapter().notifyItemChanged(at, payload);
    }

    public void updateMessageStatus(ChatMessageBean bean) {
        if (bean != null) updateMessage(bean, null);
    }

    /** A recalled message leaves the list. */
    public void revokeMessage(ChatMessageBean bean) {
        deleteMessage(bean);
    }

    public void deleteMessage(ChatMessageBean bean) {
        int at = searchMessagePosition(bean.getMessageData().getMessage().getUuid());
        if (at < 0) return;
        messages.remove(at);
        getAdapter().notifyItemRemoved(at);
    }

    /** Redraws the rows of these senders with the "userInfo" payload. */
    public void notifyUserInfoChange(List<String> accounts) {
        if (accounts == null) return;
        for (int i = 0; i < messages.size(); i++) {
            if (accounts.contains(messages.get(i).getMessageData().getMessage().getFromAccount())) {
                getAdapter().notifyItemChanged(i, "userInfo");
            }
        }
    }

    /** Redraws a pinned or unpinned message's row with the "pin" payload. */
    public void addPinMessage(String uuid, Object pin) {
        int at = searchMessagePosition(uuid);
        if (at >= 0) getAdapter().notifyItemChanged(at, "pin");
    }

    public void removePinMessage(String uuid) {
        int at = searchMessagePosition(uuid);
        if (at >= 0) getAdapter().notifyItemChanged(at, "pin");
    }

    public void updateTeamInfo(Team team) {
        this.team = team;
    }

    /** The shown messages of one row type. */
    public ArrayList<ChatMessageBean> filterMessagesByType(int viewType) {
        ArrayList<ChatMessageBean> list = new ArrayList<>();
        for (ChatMessageBean bean : messages) {
            if (bean.getViewType() == viewType) list.add(bean);
        }
        return list;
    }
}
