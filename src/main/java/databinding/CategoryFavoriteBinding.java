/*
 * Inflates category_favorite and resolves its list and loading status view by id in the
 * constructor; the only factory is the three-argument inflate, and there is no bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.category_favorite: the favourite questions' chapter tree. */
public final class CategoryFavoriteBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoadingDataStatusView statusView;

    private CategoryFavoriteBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // No adapter or layout manager is set on the RecyclerView here; it shows no items until
        // the caller supplies both.
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.statusView = rootView.findViewById(R.id.status_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, yields layout params only; attaching is done below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.category_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CategoryFavoriteBinding(root);
    }
}
