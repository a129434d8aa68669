/*
 * Shows a list of course reviews, one row per review, with the reviewer's name, the review text,
 * the date, the star rating, an optional official reply and up to three photos. onCreateViewHolder
 * inflates a row and binds its views through the nested holder. onBindViewHolder fills the row
 * from the item at that position. Rows are reused, so every optional part is shown or hidden on
 * each bind. bindImage and the shared click listener pass each photo's URL through a view tag, and
 * tapping a photo opens it in the full-screen image viewer.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.ImageViewerActivity;
import com.android.tiku.architect.common.base.AbstractBaseRecycleViewAdapter;
import com.android.tiku.architect.common.ui.CircleImageView;
import com.android.tiku.architect.model.CourseComent;
import com.android.tiku.architect.ui.span.CustomUrlSpan;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;

public class CourseCommentAdapter extends AbstractBaseRecycleViewAdapter<CourseComent.GoodsEvalsBean> {

    /**
     * Date only, with no time of day. It is one instance per adapter and is reused for every row
     * bound on the UI thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CourseCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_comment_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getItem and context come from the base adapter.
        CourseComent.GoodsEvalsBean bean = getItem(position);
        viewHolder.text_user_name.setText(bean.uName);
        viewHolder.text_comment.setText(bean.evaluation);
        // DateFormat.format accepts a Number and reads it as epoch milliseconds. It is rendered in
        // the device's default time zone.
        viewHolder.text_comment_time.setText(dateFormat.format(Long.valueOf(bean.updateDate)));
        viewHolder.room_ratingbar.setRating(bean.star);

        // Both branches set visibility explicitly, because a recycled row may still show the reply
        // of a previous review.
        if (TextUtils.isEmpty(bean.commentReply)) {
            viewHolder.view__triangle.setVisibility(View.GONE);
            viewHolder.text_official_reply.setVisibility(View.GONE);
        } else {
            viewHolder.view__triangle.setVisibility(View.VISIBLE);
            viewHolder.text_official_reply.setVisibility(View.VISIBLE);
            SpannableStringBuilder comment = new SpannableStringBuilder();
            // The colour span is set while the builder holds only the label. With
            // SPAN_EXCLUSIVE_EXCLUSIVE, the reply appended afterwards does not take on the red
            // colour.
            comment.append("官方回复： ");
            int color = Color.parseColor("#f16262");
            comment.setSpan(new ForegroundColorSpan(color), 0, comment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            comment.append(bean.commentReply);
            // Without LinkMovementMethod, any clickable spans added to the reply would not respond
            // to taps.
            viewHolder.text_official_reply.setText(CustomUrlSpan.applyUrlSpans(context, comment));
            viewHolder.text_official_reply.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The whole photo strip is hidden only when all three URLs are empty. If at least one is
        // present, each slot is handled separately by bindImage.
        if (TextUtils.isEmpty(bean.commentPic1) && TextUtils.isEmpty(bean.commentPic2) && TextUtils.isEmpty(bean.commentPic3)) {
            viewHolder.comment_image_view.setVisibility(View.GONE);
        } else {
            viewHolder.comment_image_view.setVisibility(View.VISIBLE);
            bindImage(viewHolder.image1, bean.commentPic1);
            bindImage(viewHolder.image2, bean.commentPic2);
            bindImage(viewHolder.image3, bean.commentPic3);
        }
    }

    /**
     * An empty URL makes the slot INVISIBLE rather than GONE, so it keeps its space and the other
     * photos stay in their columns. For example, pic1 empty and pic2 set leaves a blank first
     * slot.
     */
    private void bindImage(ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The same default drawable is passed to both chained calls before loading into the
            // view.
            Glide.with(context).load(imageUrl).a(R.drawable.img_default).b(R.drawable.img_default).into(imageView);
            // Stores the URL under a fixed id key. The shared listener reads it back with that
            // same key, so the two must match.
            imageView.setTag(R.id.comment_image_view, imageUrl);
            // One listener object serves every photo and finds its URL from the view tag, not from
            // the position.
            imageView.setOnClickListener(imageClickListener);

        }
    }

    /**
     * Reads the URL that bindImage stored on the tapped view and starts the image viewer with it.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String imageUrl = (String) v.getTag(R.id.comment_image_view);
            context.startActivity(ImageViewerActivity.newIntent(context, imageUrl));
        }
    };

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_avatar)
        CircleImageView civ_avatar;

        @BindView(R.id.text_user_name)
        TextView text_user_name;

        @BindView(R.id.text_comment)
        TextView text_comment;

        @BindView(R.id.text_comment_time)
        TextView text_comment_time;

        @BindView(R.id.room_ratingbar)
        RatingBar room_ratingbar;

        @BindView(R.id.text_official_reply)
        TextView text_official_reply;

        @BindView(R.id.image1)
        ImageView image1;

        @BindView(R.id.image2)
        ImageView image2;

        @BindView(R.id.image3)
        ImageView image3;

        @BindView(R.id.view_triangle)
        View view__triangle;

        @BindView(R.id.comment_image_view)
        LinearLayout comment_image_view;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
