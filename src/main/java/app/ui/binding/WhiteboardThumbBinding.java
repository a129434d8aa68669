/*
 * Inflates the whiteboard_thumb layout, or wraps an existing tree built from it, and exposes its
 * RelativeLayout root, the ThumbHListView under lcWbcThumbList and the view under
 * lcWbcThumbListEmpty. Both inflate overloads end in bind, which resolves the two children and
 * refuses to build an instance unless both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.whiteboardthumb.widget.ThumbHListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class WhiteboardThumbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ThumbHListView thumbList;

    /**
     * Held as a plain View, so the layout may use any widget class for lcWbcThumbListEmpty.
     */
    @NonNull
    public final View thumbListEmpty;

    private WhiteboardThumbBinding(@NonNull RelativeLayout rootView,
            @NonNull ThumbHListView thumbList, @NonNull View thumbListEmpty) {
        this.rootView = rootView;
        this.thumbList = thumbList;
        this.thumbListEmpty = thumbListEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhiteboardThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhiteboardThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot false keeps the returned view as
        // the layout root that bind casts. Attaching happens afterwards and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.whiteboard_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhiteboardThumbBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn and reports the first missing one by its ID name.
        String missingId;
        missingId: {
            missingId = "lcWbcThumbList";
            // The assignment casts to ThumbHListView, so a different widget class under this ID
            // throws ClassCastException rather than the missing-view error.
            ThumbHListView thumbList = rootView.findViewById(R.id.lcWbcThumbList);
            if (thumbList == null) {
                break missingId;
            }

            // Reached only if the list was found. With both IDs absent, the message names
            // lcWbcThumbList alone.
            missingId = "lcWbcThumbListEmpty";
            View thumbListEmpty = rootView.findViewById(R.id.lcWbcThumbListEmpty);
            if (thumbListEmpty == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new WhiteboardThumbBinding((RelativeLayout) rootView, thumbList, thumbListEmpty);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
