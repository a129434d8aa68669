/*
 * Wraps the list_item_im_time layout, a CanvasClipLine root holding one TextView. bind looks that
 * view up by ID and builds the binding, or throws a NullPointerException naming the ID if the view
 * is absent. inflate feeds the freshly inflated root into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.edu.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;

public final class ListItemImTimeBinding implements ViewBinding {
    @NonNull
    private final CanvasClipLine rootView;

    @NonNull
    public final TextView time;

    private ListItemImTimeBinding(@NonNull CanvasClipLine rootView, @NonNull TextView time) {
        this.rootView = rootView;
        this.time = time;
    }

    @NonNull
    @Override
    public CanvasClipLine getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemImTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemImTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here, so bind receives the layout root rather than the
        // parent. Attaching is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_im_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemImTimeBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view looked up last, reported if it is absent.
        String missingId;
        missingId: {
            missingId = "lcListItemImTimeTime";
            // The field is called time, but it is found under the ID lcListItemImTimeTime, which
            // is also the name the exception reports.
            TextView time = rootView.findViewById(R.id.lcListItemImTimeTime);
            if (time == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a CanvasClipLine.
            return new ListItemImTimeBinding((CanvasClipLine) rootView, time);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
