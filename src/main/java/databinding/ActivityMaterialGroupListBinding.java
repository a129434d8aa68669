/*
 * Wraps the material group list layout, whose LinearLayout root holds a title bar and a
 * RecyclerView. inflate creates the tree with no parent, and the constructor resolves both
 * children once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.activity_material_group_list, the study-material activities of an exam category. */
public final class ActivityMaterialGroupListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TitleBar titleBar;

    public final RecyclerView recyclerView;

    private ActivityMaterialGroupListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaterialGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_material_group_list, null, false);
        // The cast ties this class to the layout's root element: changing that element to another
        // type makes it throw ClassCastException. Passing a null parent leaves the root without
        // LayoutParams until the caller attaches it.
        return new ActivityMaterialGroupListBinding((LinearLayout) root);
    }
}
