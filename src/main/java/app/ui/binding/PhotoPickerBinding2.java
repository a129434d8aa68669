/*
 * Gives typed access to the photo picker screen's views: a title bar with back arrow, title and
 * divider, a RecyclerView grid, and a foot bar with the origin checkbox, preview text and finish
 * button. Both inflate overloads end in bind. bind resolves nine views by ID in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. The resulting instance
 * holds these references unchanged; getRoot returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;

public final class PhotoPickerBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView arrowBack;

    @NonNull
    public final TextView finishButton;

    /**
     * A RelativeLayout nested below the root, distinct from the root layout; titleBar below is
     * likewise a nested container.
     */
    @NonNull
    public final RelativeLayout footBar;

    /**
     * Only the RecyclerView reference is held; no adapter or layout manager is set on it by this
     * binding.
     */
    @NonNull
    public final RecyclerView photoGrid;

    @NonNull
    public final CheckBox originCheck;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Typed as a plain View, so the layout may declare any view class for this ID.
     */
    @NonNull
    public final View titleDivider;

    /**
     * Private; reached only from bind, after each of the nine views has been found.
     */
    private PhotoPickerBinding2(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView arrowBack,
            @NonNull TextView finishButton,
            @NonNull RelativeLayout footBar,
            @NonNull RecyclerView photoGrid,
            @NonNull CheckBox originCheck,
            @NonNull TextView previewText,
            @NonNull TextView title,
            @NonNull RelativeLayout titleBar,
            @NonNull View titleDivider) {
        this.rootLayout = rootLayout;
        this.arrowBack = arrowBack;
        this.finishButton = finishButton;
        this.footBar = footBar;
        this.photoGrid = photoGrid;
        this.originCheck = originCheck;
        this.previewText = previewText;
        this.title = title;
        this.titleBar = titleBar;
        this.titleDivider = titleDivider;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhotoPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's declared layout params are ignored and the screen is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoPickerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the picker root rather than the parent;
        // the parent, if any, only supplies layout params. attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.photo_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPickerBinding2 bind(@NonNull View rootView) {
        // Each step records the view name that is reported if that view is missing.
        String missingId;
        // Lookups run in declaration order, and each break lands on the throw. For example, if
        // lcPhotoOriginCheck is absent, the message is "Missing required view with ID:
        // lcPhotoOriginCheck", and the preview text, title, title bar and divider are not checked.
        missingId: {
            missingId = "lcPhotoArrowBack";
            ImageView arrowBack = rootView.findViewById(R.id.lcPhotoArrowBack);
            if (arrowBack == null) {
                break missingId;
            }

            missingId = "lcPhotoFinish";
            TextView finishButton = rootView.findViewById(R.id.lcPhotoFinish);
            if (finishButton == null) {
                break missingId;
            }

            missingId = "lcPhotoFootBar";
            RelativeLayout footBar = rootView.findViewById(R.id.lcPhotoFootBar);
            if (footBar == null) {
                break missingId;
            }

            missingId = "lcPhotoGrid";
            RecyclerView photoGrid = rootView.findViewById(R.id.lcPhotoGrid);
            if (photoGrid == null) {
                break missingId;
            }

            missingId = "lcPhotoOriginCheck";
            // This must be a CheckBox or a subclass; a different widget class under this ID throws
            // ClassCastException on assignment.
            CheckBox originCheck = rootView.findViewById(R.id.lcPhotoOriginCheck);
            if (originCheck == null) {
                break missingId;
            }

            missingId = "lcPhotoPreviewTv";
            TextView previewText = rootView.findViewById(R.id.lcPhotoPreviewTv);
            if (previewText == null) {
                break missingId;
            }

            missingId = "lcPhotoTitle";
            TextView title = rootView.findViewById(R.id.lcPhotoTitle);
            if (title == null) {
                break missingId;
            }

            missingId = "lcPhotoTitleBar";
            RelativeLayout titleBar = rootView.findViewById(R.id.lcPhotoTitleBar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "lcPhotoTitleDivider";
            View titleDivider = rootView.findViewById(R.id.lcPhotoTitleDivider);
            if (titleDivider == null) {
                break missingId;
            }

            // All nine lookups have succeeded at this point. The layout's root element must be a
            // RelativeLayout, or the cast throws ClassCastException.
            return new PhotoPickerBinding2((RelativeLayout) rootView, arrowBack, finishButton,
                    footBar, photoGrid, originCheck, previewText, title, titleBar, titleDivider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
