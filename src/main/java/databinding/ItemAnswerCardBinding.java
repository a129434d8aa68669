/*
 * Wraps one inflated item_answer_card cell and caches its number label and progress view, each
 * found once by id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.question.widget.CircularProgressView;

/**
 * Binds R.layout.item_answer_card, one answer-card cell drawn as a ring: the question number over
 * the ring that shows the result.
 */
public final class ItemAnswerCardBinding implements ViewBinding {

    /**
     * Kept as a plain View, so any root element type is accepted; bindings that cast their root do
     * not allow this.
     */
    private final View rootView;
    public final TextView tvItemText;
    public final CircularProgressView progressView;

    private ItemAnswerCardBinding(View root) {
        rootView = root;
        tvItemText = root.findViewById(R.id.tv_item_text);
        progressView = root.findViewById(R.id.progress_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the caller decides. With a non-null parent, the cell
        // still gets that parent's layout params.
        View root = inflater.inflate(R.layout.item_answer_card, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return new ItemAnswerCardBinding(root);
    }
}
