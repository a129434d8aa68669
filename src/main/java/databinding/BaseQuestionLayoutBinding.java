/*
 * Inflates base_question_layout straight into a given parent, binds that parent as the root, then
 * finds the two containers beneath it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.base_question_layout (merged into BaseQuestionLayout): the question's container
 * and the answer panel's container.
 */
public final class BaseQuestionLayoutBinding implements ViewBinding {

    private final View rootView;
    public final FrameLayout topContainer;
    public final FrameLayout bottomContainer;

    private BaseQuestionLayoutBinding(View root) {
        rootView = root;
        topContainer = root.findViewById(R.id.top_container);
        bottomContainer = root.findViewById(R.id.bottom_container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attach true, so the children land in parent and the returned view is
        // parent itself; the result is ignored and parent becomes the binding's root, whose
        // subtree the container lookups search.
        inflater.inflate(R.layout.base_question_layout, parent, true);
        return new BaseQuestionLayoutBinding(parent);
    }
}
