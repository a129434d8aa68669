/*
 * Inflates R.layout.goods_teacher_item and keeps its LinearLayout root with the avatar and name
 * views, each looked up once in the constructor so callers read fields instead of searching the
 * tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.goods_teacher_item: one teacher. */
public final class GoodsTeacherItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView avatar;
    public final TextView name;

    private GoodsTeacherItemBinding(LinearLayout root) {
        this.rootView = root;
        avatar = root.findViewById(R.id.avatar);
        name = root.findViewById(R.id.name);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters fit it; attaching is left to
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.goods_teacher_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoodsTeacherItemBinding((LinearLayout) root);
    }
}
