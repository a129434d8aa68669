/*
 * Inflates the teachers row and binds its one RecyclerView by id at construction, which the caller
 * then gives an adapter and a layout manager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_teacher_group: the goods detail's teachers row. */
public final class GoodsTeacherGroupBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private GoodsTeacherGroupBinding(LinearLayout root) {
        this.rootView = root;
        // Searched from the row root; if the layout has no recycler_view id, this field is null.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsTeacherGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the binding always wraps this row's root rather than parent.
        View root = inflater.inflate(R.layout.goods_teacher_group, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because addView is called on it.
            parent.addView(root);
        }
        return new GoodsTeacherGroupBinding((LinearLayout) root);
    }
}
