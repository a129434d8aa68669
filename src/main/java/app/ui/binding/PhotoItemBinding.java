/*
 * Gives typed access to one photo item layout: the image and its select button inside a
 * RelativeLayout root. inflate always delegates to bind. bind looks up both views by ID, throws a
 * NullPointerException naming the first one missing, and otherwise returns an instance with both
 * references fixed.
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

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView selectButton;

    /**
     * Private; bind is the only creator, so both public fields are never null.
     */
    private PhotoItemBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView image,
            @NonNull ImageView selectButton) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.selectButton = selectButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the root element's declared layout params are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so that the item root is what gets bound, not the parent.
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        // Each step records the view name that is reported if that view is missing.
        String missingId;
        // The image is checked first: if both views are absent, the message names
        // lcPhotoItemImage, and the select button lookup is skipped.
        missingId: {
            missingId = "lcPhotoItemImage";
            ImageView image = rootView.findViewById(R.id.lcPhotoItemImage);
            if (image == null) {
                break missingId;
            }

            missingId = "lcPhotoItemSelectButton";
            ImageView selectButton = rootView.findViewById(R.id.lcPhotoItemSelectButton);
            if (selectButton == null) {
                break missingId;
            }

            // The layout's root element must be a RelativeLayout, or the cast throws
            // ClassCastException.
            return new PhotoItemBinding((RelativeLayout) rootView, image, selectButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
