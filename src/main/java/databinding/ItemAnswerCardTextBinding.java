/*
 * Wraps one item_answer_card_text cell. inflate creates the view, attaches it if asked, then
 * delegates to bind, which also works on a view that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Binds R.layout.item_answer_card_text, one answer-card cell: the question number.
 */
public final class ItemAnswerCardTextBinding implements ViewBinding {

    private final View rootView;

    public final TextView tvItemText;

    private ItemAnswerCardTextBinding(View rootView, TextView tvItemText) {
        this.rootView = rootView;
        this.tvItemText = tvItemText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerCardTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_answer_card_text, parent, false);
        if (attachToParent) {
            // parent must be non-null here.
            parent.addView(root);
        }
        // Both paths go through bind, so the id lookup lives in one place.
        return bind(root);
    }

    @NonNull
    public static ItemAnswerCardTextBinding bind(@NonNull View rootView) {
        // findViewById returns null if rootView lacks tv_item_text, and the binding then holds a
        // null field. rootView must come from this layout.
        return new ItemAnswerCardTextBinding(rootView, rootView.findViewById(R.id.tv_item_text));
    }
}
