/*
 * Holds direct references to the views of one inflated evaluation row, each looked up once by id
 * so callers skip repeated findViewById calls. Because the constructor is private, inflate is the
 * only way to build one.
 */
package mallbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.view_evaluate: one evaluation. */
public final class ViewEvaluateBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvUserName;
    public final RatingBar ratingBar;
    public final RatingBar ratingBarTransparent;
    public final TextView tvContent;
    public final TextView tvTime;
    public final TextView tvLike;

    /**
     * The root must be the view_evaluate tree itself, since every field is looked up under it.
     */
    private ViewEvaluateBinding(LinearLayout root) {
        this.rootView = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvUserName = root.findViewById(R.id.tv_user_name);
        ratingBar = root.findViewById(R.id.rating_bar);
        ratingBarTransparent = root.findViewById(R.id.rating_bar_transparent);
        tvContent = root.findViewById(R.id.tv_content);
        tvTime = root.findViewById(R.id.tv_time);
        tvLike = root.findViewById(R.id.tv_like);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding by hand keeps root as the inflated row.
        // Attaching through inflate would return the parent instead, and the cast below would then
        // apply to the parent.
        View root = inflater.inflate(R.layout.view_evaluate, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewEvaluateBinding((LinearLayout) root);
    }
}
