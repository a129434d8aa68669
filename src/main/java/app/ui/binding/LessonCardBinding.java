/*
 * Exposes the lesson_card layout's views: a LinearLayout root plus three TextViews, a divider View
 * and an inner LinearLayout. inflate creates the layout and passes the root to bind. bind resolves
 * the five children by id in a fixed order and throws a NullPointerException naming the first
 * missing id. getRoot returns the view handed to bind, which is kept apart from the contentLayout
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.edu.R;

import androidx.viewbinding.ViewBinding;

public final class LessonCardBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Each field maps to an id with an lc prefix: contextView to lcContextView, moreView to
     * lcMoreView, noticeDivider to lcNoticeDivider and timeView to lcTimeView.
     */
    @androidx.annotation.NonNull
    public final TextView contextView;

    @androidx.annotation.NonNull
    public final TextView moreView;

    @androidx.annotation.NonNull
    public final View noticeDivider;

    @androidx.annotation.NonNull
    public final TextView timeView;

    /**
     * Looked up under the resource id rootView, which has nothing to do with the rootView field.
     * findViewById also checks the root itself, so if the root carries that id, contentLayout and
     * getRoot() return the same object.
     */
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;

    private LessonCardBinding(@androidx.annotation.NonNull LinearLayout rootView,
                              @androidx.annotation.NonNull TextView contextView,
                              @androidx.annotation.NonNull TextView moreView,
                              @androidx.annotation.NonNull View noticeDivider,
                              @androidx.annotation.NonNull TextView timeView,
                              @androidx.annotation.NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contextView = contextView;
        this.moreView = moreView;
        this.noticeDivider = noticeDivider;
        this.timeView = timeView;
        this.contentLayout = contentLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LessonCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LessonCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater gets the parent for layout params but does not attach, so it returns the
        // layout root that bind expects. With attachToParent true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.lesson_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LessonCardBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        missingId: {
            id = R.id.lcContextView;
            missingId = "lcContextView";
            TextView contextView = rootView.findViewById(id);
            if (contextView == null) {
                break missingId;
            }

            id = R.id.lcMoreView;
            missingId = "lcMoreView";
            TextView moreView = rootView.findViewById(id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.lcNoticeDivider;
            missingId = "lcNoticeDivider";
            View noticeDivider = rootView.findViewById(id);
            if (noticeDivider == null) {
                break missingId;
            }

            id = R.id.lcTimeView;
            missingId = "lcTimeView";
            TextView timeView = rootView.findViewById(id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.rootView;
            missingId = "rootView";
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all five children are found, so a missing
            // id is reported before any ClassCastException from the root.
            return new LessonCardBinding((LinearLayout) rootView, contextView, moreView,
                    noticeDivider, timeView, contentLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
