/*
 * Wraps one inflated item_commit_question_bug row and caches its option label and check-mark
 * image, each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.item_commit_question_bug, one error type: its title and the checked mark.
 */
public final class ItemCommitQuestionBugBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvOption;
    /**
     * Only exposed here; the binding itself never shows or hides the mark.
     */
    public final ImageView ivChecked;

    private ItemCommitQuestionBugBinding(View root) {
        rootView = root;
        tvOption = root.findViewById(R.id.tv_option);
        ivChecked = root.findViewById(R.id.iv_checked);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommitQuestionBugBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated detached. When attach is true, addView adds it to parent, which must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_commit_question_bug, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new ItemCommitQuestionBugBinding(root);
    }
}
