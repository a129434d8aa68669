/*
 * Binds a layout whose RelativeLayout root holds one required ImageView. inflate builds the tree
 * and delegates to bind, which fails with a NullPointerException naming the field when the image
 * view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class StickerInputBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The single child exposed; instances exist only once this has been found.
     */
    @NonNull
    public final ImageView lcPInputSticker;

    private StickerInputBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lcPInputSticker) {
        this.rootView = rootView;
        this.lcPInputSticker = lcPInputSticker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; the inflated root, not the parent, is what gets
        // bound.
        View root = inflater.inflate(R.layout.N2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerInputBinding bind(@NonNull View rootView) {
        String missingId;
        // On failure the block is left through break and the throw runs; on success the method
        // returns inside it.
        missingId: {
            ImageView lcPInputSticker = rootView.findViewById(R.id.Gc);
            if (lcPInputSticker == null) {
                missingId = "lcPInputSticker";
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new StickerInputBinding((RelativeLayout) rootView, lcPInputSticker);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
