/*
 * Holds the text view, question image list and select box of a question row, found once by id in
 * an already inflated root.
 */
package com.lorlanex.android.socialcircle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.socialcircle.R;
import com.lorlanex.android.socialcircle.post.widget.PostContentTextView;

/** Binding of social_circle_my_print_post_list_item_question: a question post's (or an answer's question's) text and images. */
public class SocialCircleMyPrintPostListItemQuestionBinding extends ViewDataBinding {

    public final PostContentTextView contentTextView;
    public final RecyclerView questionPictureRecycleView;
    private final View selectView;

    protected SocialCircleMyPrintPostListItemQuestionBinding(View root) {
        super(null, root, 0);
        contentTextView = root.findViewById(R.id.content_text_view);
        questionPictureRecycleView = root.findViewById(R.id.question_picture_recycle_view);
        // The select box is kept private and is reached only through setSelectionMode.
        selectView = root.findViewById(R.id.select_view);
    }

    /** In selection mode the row shows its select box. */
    public void setSelectionMode(boolean selectionMode) {
        // GONE rather than INVISIBLE, so outside selection mode the box takes no space in the row.
        selectView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Wraps the given root without inflating it.
     */
    public static SocialCircleMyPrintPostListItemQuestionBinding bind(View root) {
        return new SocialCircleMyPrintPostListItemQuestionBinding(root);
    }
}
