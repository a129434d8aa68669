/*
 * Collects the views of the material package detail layout: title bar, list, loading status view,
 * and a bottom bar with select-all and download buttons. The two inflate overloads inflate the
 * layout, while bind wraps an existing tree. All three reach the private constructor, which
 * resolves each id once under the root so callers reuse the stored references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_material_package_detail. */
public final class ActivityMaterialPackageDetailBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingDataStatusView statusView;
    /**
     * Typed only as View, so callers needing layout-specific methods must cast it themselves.
     */
    @NonNull
    public final View bottomBar;
    @NonNull
    public final Button selectAllButton;
    @NonNull
    public final Button downloadButton;

    /**
     * findViewById searches the whole subtree, so the buttons are found wherever they sit beneath
     * the root.
     */
    private ActivityMaterialPackageDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.statusView = rootView.findViewById(R.id.status_view);
        this.bottomBar = rootView.findViewById(R.id.bottom_bar);
        this.selectAllButton = rootView.findViewById(R.id.select_all_button);
        this.downloadButton = rootView.findViewById(R.id.download_button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaterialPackageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from the
        // root's layout_ attributes while still returning the layout's root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_material_package_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new ActivityMaterialPackageDetailBinding(root);
    }

    @NonNull
    public static ActivityMaterialPackageDetailBinding bind(@NonNull View rootView) {
        // No inflation happens; the given view must be the root of this layout for the fields to
        // be found.
        return new ActivityMaterialPackageDetailBinding(rootView);
    }
}
