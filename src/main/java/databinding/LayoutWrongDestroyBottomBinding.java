/*
 * Binds the bottom bar with the total mastered-question count and the button that shows those
 * questions. Both bind and inflate pass their root to one constructor, which performs two lookups.
 * The count must be a TextView, but the button is typed as plain View, so any view class can serve
 * as the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.layout_wrong_destroy_bottom, the count of mastered questions and the button that shows them. */
public final class LayoutWrongDestroyBottomBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTotalCount;
    /**
     * Typed as View, so callers can set click listeners or visibility but cannot set text without
     * casting.
     */
    public final View btnDoWrong;

    private LayoutWrongDestroyBottomBinding(View root) {
        rootView = root;
        // Throws ClassCastException at construction if tv_total_count is not a TextView.
        tvTotalCount = root.findViewById(R.id.tv_total_count);
        btnDoWrong = root.findViewById(R.id.btn_do_wrong);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWrongDestroyBottomBinding bind(@NonNull View root) {
        // Wraps an existing bar, for example one from an include, without inflating it again.
        return new LayoutWrongDestroyBottomBinding(root);
    }

    @NonNull
    public static LayoutWrongDestroyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the bar as the return value, with parent used only for layout
        // params.
        View root = inflater.inflate(R.layout.layout_wrong_destroy_bottom, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent.
            parent.addView(root);
        }
        return new LayoutWrongDestroyBottomBinding(root);
    }
}
