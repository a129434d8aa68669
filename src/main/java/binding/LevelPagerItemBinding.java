/*
 * Inflates level_pager_item and finds its eight child views once in the constructor, so a pager
 * page can fill in the avatar, names, points progress, tip and not-reached view through fields.
 * Callers use the one-argument inflate for a detached page, or the three-argument form to choose a
 * parent and whether to attach.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.level_pager_item: a member level: the user, the level, and the points to it. */
public final class LevelPagerItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvUserName;
    public final TextView tvLevelName;
    public final ProgressBar progressBar;
    public final TextView tvCurrentPoints;
    public final TextView tvTargetPoints;
    public final TextView tvTip;
    public final TextView notReachedView;

    /**
     * Each lookup yields null if its id is absent from the layout, and nothing checks for that.
     */
    private LevelPagerItemBinding(LinearLayout root) {
        this.rootView = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvUserName = root.findViewById(R.id.tv_user_name);
        tvLevelName = root.findViewById(R.id.tv_level_name);
        progressBar = root.findViewById(R.id.progress_bar);
        tvCurrentPoints = root.findViewById(R.id.tv_current_points);
        tvTargetPoints = root.findViewById(R.id.tv_target_points);
        tvTip = root.findViewById(R.id.tv_tip);
        notReachedView = root.findViewById(R.id.not_reached_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with a null parent drops the root's layout_* attributes from the XML until the
     * view gets a parent.
     */
    @NonNull
    public static LevelPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the inflated view itself is returned, then attaches by
        // hand. Passing attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.level_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LevelPagerItemBinding((LinearLayout) root);
    }
}
