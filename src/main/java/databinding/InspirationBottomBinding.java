/*
 * Inflates or binds R.layout.inspiration_bottom, a FrameLayout holding one RecyclerView, and keeps
 * both; every factory path ends in bind, which looks up the list by id and hands it to the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.inspiration_bottom. */
public final class InspirationBottomBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private InspirationBottomBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InspirationBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied and the
        // caller attaches the view where it is used.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InspirationBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inspiration_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InspirationBottomBinding bind(@NonNull View rootView) {
        // rootView must be a FrameLayout; otherwise the cast throws ClassCastException before the
        // constructor runs.
        return new InspirationBottomBinding((FrameLayout) rootView, (RecyclerView) rootView.findViewById(R.id.recyclerView));
    }
}
