/*
 * Inflates a teacher card and keeps only its LinearLayout root; no child views are bound, so
 * callers reach them through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_teacher_card: a teacher card. */
public final class GoodsTeacherCardBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Stores only the root and does no lookups, so no field here depends on the ids of the card's
     * children.
     */
    private GoodsTeacherCardBinding(LinearLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsTeacherCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; with attachToParent true the card is added to parent, which must then
        // be non-null.
        View root = inflater.inflate(R.layout.goods_teacher_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsTeacherCardBinding((LinearLayout) root);
    }
}
