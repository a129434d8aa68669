/*
 * Binds the one list of the mastered-questions-by-type page. The three-argument inflate sizes the
 * root against the parent and attaches it only when asked.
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

/** Binds R.layout.fragment_wrong_types, the mastered questions by type. */
public final class FragmentWrongTypesBinding implements ViewBinding {

    private final View rootView;
    /**
     * The only view looked up. Its adapter and layout manager are set by the caller.
     */
    public final RecyclerView recyclerView;

    private FragmentWrongTypesBinding(View root) {
        rootView = root;
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWrongTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only, and attaching is done below by hand.
        View root = inflater.inflate(R.layout.fragment_wrong_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is not cast, so any root element type works here.
        return new FragmentWrongTypesBinding(root);
    }
}
