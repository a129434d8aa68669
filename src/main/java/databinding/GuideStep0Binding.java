/*
 * Binds R.layout.guide_step0, which exposes no child views: the binding only holds a root, made
 * either by inflating the layout or by wrapping a view the caller already has through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.guide_step0. */
public final class GuideStep0Binding implements ViewBinding {

    @NonNull
    private final View rootView;


    private GuideStep0Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideStep0Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // container itself and give it layout parameters there.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideStep0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_step0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GuideStep0Binding(root);
    }

    @NonNull
    public static GuideStep0Binding bind(@NonNull View rootView) {
        return new GuideStep0Binding(rootView);
    }
}
