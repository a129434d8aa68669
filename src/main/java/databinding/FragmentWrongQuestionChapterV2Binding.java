/*
 * Binds the chapter view of the wrong questions: a status include and a list. The status include
 * is wrapped through LayoutStatusViewBinding.bind from its own root. The three-argument inflate
 * sizes the root against the parent and attaches it only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.fragment_wrong_question_chapter_v2, the wrong questions by chapter. */
public final class FragmentWrongQuestionChapterV2Binding implements ViewBinding {

    private final View rootView;
    /**
     * A nested holder, so the status include's views are reached through it rather than as fields
     * here.
     */
    public final LayoutStatusViewBinding statusLayout;
    public final RecyclerView recyclerView;

    private FragmentWrongQuestionChapterV2Binding(View root) {
        rootView = root;
        // The include's root is found by id first and then given to LayoutStatusViewBinding.bind,
        // which builds the holder from that subtree.
        View statusLayoutRoot = root.findViewById(R.id.status_layout);
        statusLayout = LayoutStatusViewBinding.bind(statusLayoutRoot);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWrongQuestionChapterV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent supplies LayoutParams. addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wrong_question_chapter_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWrongQuestionChapterV2Binding(root);
    }
}
