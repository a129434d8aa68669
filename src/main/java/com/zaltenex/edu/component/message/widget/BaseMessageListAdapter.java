/*
 * Keeps a conversation's rows in a list and routes RecyclerView's create and bind calls, through
 * final overrides, into three-argument hooks that a subclass may override. By default every row is
 * a system line inflated from item_chat_system and bound by the subclass's bindSystemMessage. The
 * flags, current user and listeners are stored here for subclasses to read when they bind.
 */
package com.zaltenex.edu.component.message.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltenex.edu.R;

import java.util.ArrayList;
import java.util.List;

import chat.ChatItem;

/**
 * A conversation's rows: the items in order, the current user (whose own rows show their name),
 * and the click listeners that the rows hand their taps to. Rows a subclass does not make are
 * system lines.
 */
public abstract class BaseMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final boolean hasAvatar;
    protected final boolean hasTimeLine;
    protected final boolean showTime;
    protected final Gson jsonParser = new Gson();
    /**
     * 0 until setCurrentUser is called, as currentUserName is null until then.
     */
    protected long currentUserId;
    protected String currentUserName;
    /**
     * These listeners stay null until a subclass or caller assigns them.
     */
    protected View.OnClickListener quoteClickListener;
    protected View.OnLongClickListener longClickListener;
    protected View.OnClickListener spanClickListener;
    protected View.OnClickListener imageClickListener;
    protected View.OnClickListener contentClickListener;
    protected View.OnClickListener retryClickListener;
    private final List<ChatItem> items = new ArrayList<>();

    public BaseMessageListAdapter(boolean hasAvatar, boolean hasTimeLine) {
        // The two-flag form leaves showTime false.
        this(hasAvatar, hasTimeLine, false);
    }

    public BaseMessageListAdapter(boolean hasAvatar, boolean hasTimeLine, boolean showTime) {
        this.hasAvatar = hasAvatar;
        this.hasTimeLine = hasTimeLine;
        this.showTime = showTime;
    }

    public void setCurrentUser(long uid, String name) {
        this.currentUserId = uid;
        this.currentUserName = name;
    }

    public void addItems(List<ChatItem> added) {
        // Items are only appended: with 5 rows, adding 3 inserts positions 5 to 7 and notifies
        // that range, and an empty list notifies a count of 0.
        int start = items.size();
        items.addAll(added);
        notifyItemRangeInserted(start, added.size());
    }

    public ChatItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The badge before a sender's name; plain members have none. */
    protected String getBadgeText(ChatItem item) {
        return null;
    }

    protected abstract void bindSystemMessage(MessageViewHolders.SystemViewHolder holder, int position, ChatItem item);

    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new MessageViewHolders.SystemViewHolder(inflater.inflate(R.layout.item_chat_system, parent, false));
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, ChatItem item) {
        // The cast holds only for holders made by the default onCreateViewHolder, so a subclass
        // that creates other holder types must override this too.
        bindSystemMessage((MessageViewHolders.SystemViewHolder) holder, position, item);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built from the parent's context, so rows are inflated with that
        // context's theme.
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position, getItem(position));
    }
}
