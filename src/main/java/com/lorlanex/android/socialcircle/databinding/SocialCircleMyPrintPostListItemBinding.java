/*
 * Looks up a list row's views once by id in an already inflated root and keeps them as fields.
 * Callers can then fill the post's text, its image lists and its file list, and toggle the select
 * box, without searching the row again.
 */
package com.lorlanex.android.socialcircle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.socialcircle.R;
import com.lorlanex.android.socialcircle.post.widget.PostContentTextView;

/** Binding of social_circle_my_print_post_list_item: a post's text, images, its question's images and its files. */
public class SocialCircleMyPrintPostListItemBinding extends ViewDataBinding {

    public final PostContentTextView contentTextView;
    public final RecyclerView pictureRecycleView;
    public final RecyclerView questionPictureRecycleView;
    public final RecyclerView fileRecycleView;
    private final View selectView;

    protected SocialCircleMyPrintPostListItemBinding(View root) {
        super(null, root, 0);
        // findViewById returns null for an id the root's layout lacks, and the field then stays
        // null.
        contentTextView = root.findViewById(R.id.content_text_view);
        pictureRecycleView = root.findViewById(R.id.picture_recycle_view);
        questionPictureRecycleView = root.findViewById(R.id.question_picture_recycle_view);
        fileRecycleView = root.findViewById(R.id.file_recycle_view);
        selectView = root.findViewById(R.id.select_view);
    }

    /** In selection mode the row shows its select box. */
    public void setSelectionMode(boolean selectionMode) {
        selectView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Wraps the given root without inflating anything; each call runs the lookups again.
     */
    public static SocialCircleMyPrintPostListItemBinding bind(View root) {
        return new SocialCircleMyPrintPostListItemBinding(root);
    }
}
