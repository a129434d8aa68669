/*
 * Binds the four named views of the assistant_expanded_header layout, whose root is a
 * LinearLayout. Both inflate overloads build the tree and pass it to bind, which looks up each
 * view by id, casts it and hands everything to the constructor; the constructor only stores what
 * it gets. bind can also wrap a header already inside another layout.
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

/** Binds R.layout.assistant_expanded_header. */
public final class AssistantExpandedHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutHeaderCenter;

    @NonNull
    public final TextView headerTvRoleName;

    @NonNull
    public final ImageView ivHeaderArrowDown;

    @NonNull
    public final ImageView ivHeaderClose;

    private AssistantExpandedHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutHeaderCenter, @NonNull TextView headerTvRoleName, @NonNull ImageView ivHeaderArrowDown, @NonNull ImageView ivHeaderClose) {
        this.rootView = rootView;
        this.layoutHeaderCenter = layoutHeaderCenter;
        this.headerTvRoleName = headerTvRoleName;
        this.ivHeaderArrowDown = ivHeaderArrowDown;
        this.ivHeaderClose = ivHeaderClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssistantExpandedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent builds no layout params for the root, so they must be set by
        // whoever adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssistantExpandedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.assistant_expanded_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssistantExpandedHeaderBinding bind(@NonNull View rootView) {
        // Each cast throws ClassCastException if a view's type differs, and an id the tree lacks
        // yields a null field; rootView itself must be a LinearLayout.
        return new AssistantExpandedHeaderBinding((LinearLayout) rootView, (LinearLayout) rootView.findViewById(R.id.layoutHeaderCenter), (TextView) rootView.findViewById(R.id.headerTvRoleName), (ImageView) rootView.findViewById(R.id.ivHeaderArrowDown), (ImageView) rootView.findViewById(R.id.ivHeaderClose));
    }
}
