/*
 * Binds the assistant_header layout: its LinearLayout root plus the role avatar and name, the
 * user-right count, and the clear-record and close images. A binding comes from either inflate
 * overload, both ending in bind, or from bind on an existing header; bind resolves all five
 * children by id and passes them to the constructor, which only assigns fields.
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

/** Binds R.layout.assistant_header. */
public final class AssistantHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headerIvRoleAvatar;

    @NonNull
    public final TextView headerTvRoleName;

    @NonNull
    public final TextView headerTvUserRightCount;

    @NonNull
    public final ImageView headerIvClearRecord;

    @NonNull
    public final ImageView headerIvClose;

    private AssistantHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerIvRoleAvatar, @NonNull TextView headerTvRoleName, @NonNull TextView headerTvUserRightCount, @NonNull ImageView headerIvClearRecord, @NonNull ImageView headerIvClose) {
        this.rootView = rootView;
        this.headerIvRoleAvatar = headerIvRoleAvatar;
        this.headerTvRoleName = headerTvRoleName;
        this.headerTvUserRightCount = headerTvUserRightCount;
        this.headerIvClearRecord = headerIvClearRecord;
        this.headerIvClose = headerIvClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssistantHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no layout params from its XML attributes, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssistantHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; the view is added below, after
        // inflation, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.assistant_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssistantHeaderBinding bind(@NonNull View rootView) {
        // Each child is cast to the type the constructor expects; a mismatch throws
        // ClassCastException, and a missing id passes null.
        return new AssistantHeaderBinding((LinearLayout) rootView, (ImageView) rootView.findViewById(R.id.headerIvRoleAvatar), (TextView) rootView.findViewById(R.id.headerTvRoleName), (TextView) rootView.findViewById(R.id.headerTvUserRightCount), (ImageView) rootView.findViewById(R.id.headerIvClearRecord), (ImageView) rootView.findViewById(R.id.headerIvClose));
    }
}
