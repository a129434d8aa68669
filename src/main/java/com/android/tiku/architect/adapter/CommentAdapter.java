/*
 * Shows bought goods that still await an evaluation as RecyclerView rows, each with a name and a
 * button. A single click listener serves every button. It tells the rows apart through the
 * position stored in the button's tag. clear and remove pass straight to the base adapter's data
 * helpers.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.model.GoodsComment;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/** The bought goods still to evaluate: each row's name and its button, tagged with the row's position. */
public class CommentAdapter extends AbstractBaseRecycleViewAdapter<GoodsComment> {

    /**
     * Shared by every row; the tapped view's tag carries the row's position.
     */
    private View.OnClickListener commentClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setOnCommentClickListener(View.OnClickListener listener) {
        commentClickListener = listener;
    }

    public void clear() {
        clearData();
    }

    public void remove(GoodsComment comment) {
        removeData(comment);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass, since rows look up their views on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_not_remark, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.text_goods_name)).setText(getItem(position).goodsName);
        View commit = holder.itemView.findViewById(R.id.text_to_comment);
        // The tag is set again on every bind, so a recycled button holds the position it was last
        // bound to.
        commit.setTag(position);
        commit.setOnClickListener(commentClickListener);
    }
}
