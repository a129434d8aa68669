/*
 * Inflates the function_guide_3 layout, or wraps a view tree already inflated from it, and exposes
 * its FrameLayout root and the ImageView with ID lcDialogNewFunctionGuideIv3 as typed fields. Both
 * inflate overloads end in bind, the only place an instance is built, so every binding returned
 * holds a non-null image reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltenex.edu.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FunctionGuide3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView guideImage;

    private FunctionGuide3Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView guideImage) {
        this.rootView = rootView;
        this.guideImage = guideImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunctionGuide3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionGuide3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attachToRoot
        // stays false so the call returns the layout's own root rather than the parent, which is
        // what bind must receive. Attaching is then done by hand; a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.function_guide_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunctionGuide3Binding bind(@NonNull View rootView) {
        // Looks up the required view and reports it by its ID name if missing.
        String missingId;
        missingId: {
            missingId = "lcDialogNewFunctionGuideIv3";
            ImageView guideImage = rootView.findViewById(R.id.lcDialogNewFunctionGuideIv3);
            if (guideImage == null) {
                break missingId;
            }

            return new FunctionGuide3Binding((FrameLayout) rootView, guideImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
