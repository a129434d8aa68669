/*
 * Binds the user's question comments to RecyclerView rows: the comment text, and its question's
 * title when one is attached. Unread comments show in bold. A single click listener serves every
 * row, and each row's tag holds its position so the listener can fetch the item.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.architect.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.tiku.model.QuestionComment;

/**
 * The user's comments on questions: each row's comment and its question, in bold until read, the
 * row tagged with its position for the click listener.
 */
public class CommentOfQuestionAdapter extends AbstractBaseRecycleViewAdapter<QuestionComment> {

    /**
     * Shared by all rows; the tapped row's tag holds its position.
     */
    private View.OnClickListener itemClickListener;

    public CommentOfQuestionAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void clear() {
        clearData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_of_question, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionComment comment = getItem(position);
        TextView content = holder.itemView.findViewById(R.id.text_comment_content);
        content.setText(comment.content);
        // Only an isRead() value of 1 gives normal text; any other value, 0 included, gives bold.
        content.setTypeface(null, comment.isRead() == 1 ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) holder.itemView.findViewById(R.id.text_question_title))
                .setText(comment.obj_info != null ? comment.obj_info.title : null);
        // The tag is rebound on every bind, so a recycled row carries its current position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
    }
}
