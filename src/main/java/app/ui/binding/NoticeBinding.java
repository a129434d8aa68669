/*
 * Binds the notice layout, whose root is a CanvasClipLine, and exposes a close icon and its
 * layout, a no-data view, a RecyclerView and a view found under the ID rootView. inflate builds
 * the tree, and bind finds each child by ID, throwing with the name of the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoticeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CanvasClipLine root;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RelativeLayout closeLayout;

    @NonNull
    public final LinearLayout noDataView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds whatever view carries the ID rootView; it is looked up separately from the root field.
     */
    @NonNull
    public final CanvasClipLine line;

    private NoticeBinding(@NonNull CanvasClipLine root, @NonNull ImageView closeIcon, @NonNull RelativeLayout closeLayout, @NonNull LinearLayout noDataView, @NonNull RecyclerView recyclerView, @NonNull CanvasClipLine line) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.closeLayout = closeLayout;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.line = line;
    }

    @Override
    @NonNull
    public CanvasClipLine getRoot() {
        return root;
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from it; addView below
        // then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        missingId: {
            missingId = "closeIv";
            ImageView closeIcon = rootView.findViewById(R.id.closeIv);
            if (closeIcon == null) {
                break missingId;
            }

            missingId = "lcPCloseLayout";
            RelativeLayout closeLayout = rootView.findViewById(R.id.lcPCloseLayout);
            if (closeLayout == null) {
                break missingId;
            }

            missingId = "lcPNoticeNoDataView";
            LinearLayout noDataView = rootView.findViewById(R.id.lcPNoticeNoDataView);
            if (noDataView == null) {
                break missingId;
            }

            missingId = "lcPNoticeRecyclerview";
            RecyclerView recyclerView = rootView.findViewById(R.id.lcPNoticeRecyclerview);
            if (recyclerView == null) {
                break missingId;
            }

            // findViewById also tests the view it is called on, so if the layout's top view has
            // the ID rootView, line and root are the same object. If no view has that ID, binding
            // fails with the missing name rootView.
            missingId = "rootView";
            CanvasClipLine line = rootView.findViewById(R.id.rootView);
            if (line == null) {
                break missingId;
            }

            // This cast does not depend on the lookup above: root always comes from rootView
            // itself, whatever line resolved to.
            return new NoticeBinding((CanvasClipLine) rootView, closeIcon, closeLayout, noDataView, recyclerView, line);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
