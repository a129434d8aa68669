/*
 * Inflates layout wrong_question_types, optionally adds it to a parent, and finds its RecyclerView
 * by the recycler_view id. The root is kept as a plain View, so any root type in the layout works.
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

/** Binds R.layout.wrong_question_types, the wrong questions by type. */
public final class WrongQuestionTypesBinding implements ViewBinding {

    private final View rootView;
    public final RecyclerView recyclerView;

    private WrongQuestionTypesBinding(View root) {
        rootView = root;
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WrongQuestionTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // addView runs only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.wrong_question_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WrongQuestionTypesBinding(root);
    }
}
