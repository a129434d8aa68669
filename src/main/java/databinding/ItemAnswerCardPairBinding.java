/*
 * Wraps one inflated item_answer_card_pair group and caches its title, themed view and nested
 * RecyclerView. Each is found once by id in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.common.ui.question.ImageTextView;

/**
 * Binds R.layout.item_answer_card_pair, one group of an answer card: its title (the question type),
 * a themed divider and the grid of its cells.
 */
public final class ItemAnswerCardPairBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;
    public final ImageTextView themedView;
    /**
     * Exposed as found; the binding sets no adapter or layout manager on this nested list.
     */
    public final RecyclerView recyclerView;

    private ItemAnswerCardPairBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tv_title);
        themedView = root.findViewById(R.id.themed_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerCardPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params. If asked, addView attaches
        // it next, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_answer_card_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemAnswerCardPairBinding(root);
    }
}
