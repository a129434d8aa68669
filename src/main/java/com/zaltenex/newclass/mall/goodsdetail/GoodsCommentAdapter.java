/*
 * Lists a goods group's evaluations in a RecyclerView. Each row shows the nickname, the content
 * and the like count, with the like marked selected when the user has liked it. A tap on the like
 * only asks the listener to flip that state. The row itself changes later, when updateThumbUp is
 * called with the result: it finds the evaluation by id and refreshes just that row.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;
import com.velrono.data.server.entity.EvaluateBean;

import java.util.ArrayList;
import java.util.List;

/** The evaluations of a goods group, each with its writer, its words and its likes; a tap on the likes likes it or takes the like back. */
public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.Holder> {

    private final GoodsDetailAdapterListener.ThumbUpListener listener;
    /**
     * The adapter's own copy of the rows. setData replaces them and addData appends; neither sends
     * a change notification, so the caller has to refresh the list after either one.
     */
    private final List<EvaluateBean> data = new ArrayList<>();

    public GoodsCommentAdapter(GoodsDetailAdapterListener.ThumbUpListener listener) {
        this.listener = listener;
    }

    public void setData(List<EvaluateBean> list) {
        data.clear();
        data.addAll(list);
    }

    public void addData(List<EvaluateBean> list) {
        data.addAll(list);
    }

    /** Marks the evaluation liked or not once the server took it. */
    public void updateThumbUp(boolean isThumbUp, long commentId) {
        // A linear search by id that stops at the first match, and an unknown id changes nothing.
        // For example, confirming a like on id 42 stored at index 3 updates that bean and redraws
        // only row 3.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id == commentId) {
                data.get(i).refreshLikeState(isThumbUp);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EvaluateBean bean = data.get(position);
        holder.name.setText(bean.nickName);
        holder.content.setText(bean.content);
        holder.like.setText(String.valueOf(bean.likeNum));
        // Selected state marks a liked evaluation, so the like's look follows isLikeComment.
        holder.like.setSelected(bean.isLikeComment);
        // The state is read when the like is tapped and the opposite is sent. A liked evaluation
        // sends false, which takes the like back, and an unliked one sends true.
        holder.like.setOnClickListener(v -> listener.thumbUp(bean.id, !bean.isLikeComment));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView like;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.comment_name);
            content = itemView.findViewById(R.id.comment_content);
            like = itemView.findViewById(R.id.comment_like);
        }
    }
}
