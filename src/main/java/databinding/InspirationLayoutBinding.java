/*
 * Inflates or binds R.layout.inspiration_layout and keeps its root with a close button, a list and
 * a loading status view. Both inflate overloads route through bind, so the ids are looked up in
 * one place and the constructor just stores what it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.inspiration_layout. */
public final class InspirationLayoutBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View btnClose;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final LoadingDataStatusView statusView;

    private InspirationLayoutBinding(@NonNull View rootView, @NonNull View btnClose, @NonNull RecyclerView rvList, @NonNull LoadingDataStatusView statusView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.rvList = rvList;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InspirationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InspirationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching fits the root's layout parameters to parent;
        // attaching happens only through addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.inspiration_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InspirationLayoutBinding bind(@NonNull View rootView) {
        // The root and btnClose are kept as plain Views with no cast, while rvList and statusView
        // are cast and throw ClassCastException on a view of another type.
        return new InspirationLayoutBinding(rootView, rootView.findViewById(R.id.btnClose), (RecyclerView) rootView.findViewById(R.id.rvList), (LoadingDataStatusView) rootView.findViewById(R.id.statusView));
    }
}
