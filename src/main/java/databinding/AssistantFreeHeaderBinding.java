/*
 * Binds the assistant_free_header layout, a LinearLayout holding a back image, a course-entrance
 * text and a refresh image. Inflation goes through the three-argument inflate, which hands the new
 * tree to bind; bind finds the three views by id, casts them and passes them to the constructor,
 * which only stores them.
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

/** Binds R.layout.assistant_free_header. */
public final class AssistantFreeHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvCourseEntrance;

    @NonNull
    public final ImageView ivRefresh;

    private AssistantFreeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvCourseEntrance, @NonNull ImageView ivRefresh) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvCourseEntrance = tvCourseEntrance;
        this.ivRefresh = ivRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssistantFreeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssistantFreeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.assistant_free_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Going through bind means freshly inflated and existing trees are resolved by the same
        // lookups and casts.
        return bind(root);
    }

    @NonNull
    public static AssistantFreeHeaderBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout and each child of the type cast here, or a
        // ClassCastException is thrown.
        return new AssistantFreeHeaderBinding((LinearLayout) rootView, (ImageView) rootView.findViewById(R.id.ivBack), (TextView) rootView.findViewById(R.id.tvCourseEntrance), (ImageView) rootView.findViewById(R.id.ivRefresh));
    }
}
