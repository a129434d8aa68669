/*
 * Carries only the inflated or given root of alt_guide_step2; the layout has no views reached by
 * id. Every factory returns a fresh binding through the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.alt_guide_step2. */
public final class AltGuideStep2Binding implements ViewBinding {

    @NonNull
    private final View rootView;


    private AltGuideStep2Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AltGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AltGuideStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alt_guide_step2, parent, false);
        // Added only after inflation, so the root joins parent as its last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return new AltGuideStep2Binding(root);
    }

    @NonNull
    public static AltGuideStep2Binding bind(@NonNull View rootView) {
        // bind does no lookup or type check, so any view is accepted and returned unchanged by
        // getRoot.
        return new AltGuideStep2Binding(rootView);
    }
}
