/*
 * Finds each view of a course-comment row by its id in the given root view and stores it in the
 * matching field of the target holder. unbind() clears those fields. The constructor and unbind()
 * share one piece of state, the target reference. A second unbind() call on the same instance
 * throws rather than clearing the fields again.
 */
package com.android.tiku.architect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CircleImageView;

/**
 * Binds the views of the comment ViewHolder and clears them on unbind.
 */

public class CourseCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is non-null from construction until the first unbind(),
     * then null for good.
     */
    private CourseCommentAdapter.ViewHolder target;

    /**
     * Runs on the UI thread. Every lookup is required, so if the layout lacks one of these ids the
     * binding fails at once. The quoted field name in each call identifies the field in that
     * error.
     */
    @UiThread
    public CourseCommentAdapter$ViewHolder_ViewBinding(CourseCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.civ_avatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
        target.text_user_name = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'text_user_name'", TextView.class);
        target.text_comment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'text_comment'", TextView.class);
        target.text_comment_time = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'text_comment_time'", TextView.class);
        target.room_ratingbar = Utils.findRequiredViewAsType(source, R.id.room_ratingbar, "field 'room_ratingbar'", RatingBar.class);
        target.text_official_reply = Utils.findRequiredViewAsType(source, R.id.text_official_reply, "field 'text_official_reply'", TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
        // Only this lookup has no type check, because the field is declared as a plain View.
        target.view__triangle = Utils.findRequiredView(source, R.id.view_triangle, "field 'view__triangle'");
        target.comment_image_view = Utils.findRequiredViewAsType(source, R.id.comment_image_view, "field 'comment_image_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCommentAdapter.ViewHolder target = this.target;
        // A null target means unbind() already ran. The exception makes a double unbind loud
        // instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so the holder is detached even if a later line
        // fails.
        this.target = null;

        target.civ_avatar = null;
        target.text_user_name = null;
        target.text_comment = null;
        target.text_comment_time = null;
        target.room_ratingbar = null;
        target.text_official_reply = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.view__triangle = null;
        target.comment_image_view = null;
    }
}
