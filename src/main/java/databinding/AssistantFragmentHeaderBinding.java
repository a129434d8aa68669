/*
 * Wraps an existing assistant_fragment_header view rather than inflating one: bind casts it to
 * LinearLayout and the constructor looks up the eight child views by id. AssistantBinding calls
 * bind on the header it finds in its own layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/** Binds R.layout.assistant_fragment_header: the assistant fragment's header (role menu, questions left, collect, clear, close). */
public final class AssistantFragmentHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutLeft;
    public final ImageView ivRoleAvatar;
    public final TextView tvRoleName;
    public final ImageView ivHeaderArrowDown;
    public final TextView tvUserRightCount;
    public final ImageView collectButton;
    public final ImageView ivClearRecord;
    public final ImageView closeButton;

    private AssistantFragmentHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups run from the given root only, so these ids are matched inside the header, not in
        // the surrounding layout; a missing one leaves its field null.
        layoutLeft = rootView.findViewById(R.id.layoutLeft);
        ivRoleAvatar = rootView.findViewById(R.id.ivRoleAvatar);
        tvRoleName = rootView.findViewById(R.id.tvRoleName);
        ivHeaderArrowDown = rootView.findViewById(R.id.ivHeaderArrowDown);
        tvUserRightCount = rootView.findViewById(R.id.tvUserRightCount);
        collectButton = rootView.findViewById(R.id.collectButton);
        ivClearRecord = rootView.findViewById(R.id.ivClearRecord);
        closeButton = rootView.findViewById(R.id.closeButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssistantFragmentHeaderBinding bind(@NonNull View rootView) {
        // A null rootView passes the cast but fails on the constructor's first lookup; a view of
        // another type fails the cast.
        return new AssistantFragmentHeaderBinding((LinearLayout) rootView);
    }
}
