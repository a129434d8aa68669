/*
 * Holds the root view of the alt_guide_step0 layout and nothing else, as no child view is looked
 * up by id. Both inflate overloads and bind end in the private constructor, which only stores the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.tiku.R;

/** Binds R.layout.alt_guide_step0. */
public final class AltGuideStep0Binding implements ViewBinding {

    @NonNull
    private final View rootView;


    private AltGuideStep0Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AltGuideStep0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AltGuideStep0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so the root gets layout params built from it;
        // adding happens by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.alt_guide_step0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AltGuideStep0Binding(root);
    }

    @NonNull
    public static AltGuideStep0Binding bind(@NonNull View rootView) {
        return new AltGuideStep0Binding(rootView);
    }
}
