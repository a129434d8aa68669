/*
 * Binds R.layout.guide_step1 and exposes only its root, made by inflating the layout or, through
 * bind, by wrapping a view the caller already holds; no child lookups are done.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.guide_step1. */
public final class GuideStep1Binding implements ViewBinding {

    @NonNull
    private final View rootView;


    private GuideStep1Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching builds layout parameters for that parent, and
        // addView then attaches only on request, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.guide_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GuideStep1Binding(root);
    }

    @NonNull
    public static GuideStep1Binding bind(@NonNull View rootView) {
        return new GuideStep1Binding(rootView);
    }
}
