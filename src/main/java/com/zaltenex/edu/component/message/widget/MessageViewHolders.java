package com.zaltenex.edu.component.message.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;

/** The row holders that every message list shares. */
public final class MessageViewHolders {

    private MessageViewHolders() {
    }

    /** A system line: a tip, a revoke notice. */
    public static class SystemViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;

        public SystemViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.message_text);
        }
    }
}
