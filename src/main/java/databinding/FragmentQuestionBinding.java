/*
 * Binds the single question layout of a question page. The three-argument inflate sizes the root
 * against the parent and attaches it only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.QuestionLayout;

/** Binds R.layout.fragment_question, whose root is the question layout. */
public final class FragmentQuestionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * The only child binding of this page. A QuestionLayout is needed so callers can use its own
     * API.
     */
    @NonNull
    public final QuestionLayout questionLayout;

    private FragmentQuestionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // View.findViewById also checks the view it starts from, so the root itself is returned if
        // it carries question_layout.
        this.questionLayout = rootView.findViewById(R.id.question_layout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is required when attachToParent is true, since addView is called on it
        // below.
        View root = inflater.inflate(R.layout.fragment_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentQuestionBinding(root);
    }
}
