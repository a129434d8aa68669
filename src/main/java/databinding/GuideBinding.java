/*
 * Inflates R.layout.guide without a parent and keeps its root with the next and red arrow views,
 * both found by id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.guide. */
public final class GuideBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View tvNext;

    @NonNull
    public final View viewRedArrow;

    private GuideBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvNext = rootView.findViewById(R.id.tv_next);
        this.viewRedArrow = rootView.findViewById(R.id.view_red_arrow);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes are not applied, so whoever adds
        // this root to a container supplies its layout parameters.
        return new GuideBinding(inflater.inflate(R.layout.guide, null, false));
    }
}
