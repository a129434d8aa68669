package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * The views of question_comment_detail: a comment under a question, with the views of a thread's
 * comment (its writer, text and likes), which {@link #comment} binds.
 */
public final class QuestionCommentDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SecondLevelCommentDetailBinding comment;

    private QuestionCommentDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        comment = SecondLevelCommentDetailBinding.bind(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static QuestionCommentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new QuestionCommentDetailBinding((LinearLayout) root);
    }
}
